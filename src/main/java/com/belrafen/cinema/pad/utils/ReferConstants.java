/*
 * Router URIs on the pumpkin scheme and router.example host, which
 * PumpkinRouterProtocolParser.parseProtocolString accepts. The parser gives a code directly only
 * for a path it lists exactly, so HOME_URI yields "61" and PAY_URI yields "71". Paths it does not
 * list, such as those of MOVIE_PLAY_URI or SPLASH_URI, resolve only through a hint query
 * parameter, and they give ERROR_PROTOCOL when there is none.
 */
package com.belrafen.cinema.pad.utils;

/**
 * 常量
 *
 */

public class ReferConstants {
    /**
     * HOME_URI uses the /index form; /epg/home without the suffix maps to the same code "61".
     */
    public static final String HOME_URI = "pumpkin://router.example/epg/home/index";
    public static final String MOVIE_DETAIL_URI = "pumpkin://router.example/source/movie";
    public static final String MOVIE_PLAY_URI = "pumpkin://router.example/source/movie/player";
    public static final String SUBJECT_URI = "pumpkin://router.example/epg/subject";
    public static final String FIND_URI = "pumpkin://router.example/epg/svideo";
    public static final String USER_URI = "pumpkin://router.example/user";
    public static final String LOGIN_URI = "pumpkin://router.example/service/login";
    public static final String CATEGORY_URI = "pumpkin://router.example/epg/category";
    public static final String SUB_CATEGORY_URI = "pumpkin://router.example/epg/subpage";
    public static final String SEARCH_URI = "pumpkin://router.example/service/search";
    public static final String CACHE_URI = "pumpkin://router.example/service/cache";
    public static final String PREVIEW_URI = "pumpkin://router.example/source/preview";
    public static final String FAVORITE_URI = "pumpkin://router.example/service/favorite";
    public static final String SETTING_URI = "pumpkin://router.example/setting";
    public static final String FEEDBACK_URI = "pumpkin://router.example/setting/feedback";
    public static final String TRAILLER_URI = "pumpkin://router.example/source/trailer";
    public static final String PAY_URI = "pumpkin://router.example/account/pay";
    public static final String VOD_PREVIEW_URI = "pumpkin://router.example/source/vodpreview";
    public static final String VOD_PLAY_COMPLETE_URI = "pumpkin://router.example/account/vodplaycomplete/pay";
    public static final String SPLASH_URI = "pumpkin://router.example/service/splash";
    public static final String YOUNG_MODEL_URI = "pumpkin://router.example/service/youngmodel";

}
