/*
 * Gathers the app's shared constants in a single-value enum: request flags, user and login states,
 * banner and sort kinds, viewSource strings that tag where a detail or play screen was opened
 * from, statistics categories, cache and comment states, and server error codes. Most values are
 * final instance fields read through Config.INSTANCE, while a few are static and read through the
 * type itself. Nothing here changes after initialization, so no call order matters. Numbers repeat
 * across groups, so a value only has meaning together with the field it is compared against.
 */
package com.belrafen.cinema.pad.utils;

/**
 * An enum with one constant gives a single shared holder that the JVM creates once when the enum
 * is initialized, so no hand-written instance getter is needed.
 */
public enum Config {

    /**
     * The only instance; non-static fields below exist once on it and are read as
     * Config.INSTANCE.NAME, whereas static ones such as SCAN_LOGIN_TYPE are read as Config.NAME.
     */
    INSTANCE;

    /**
     * ===============================全局配置======================================
     */

    /**
     * 以下变量为请求时需要传递的flag类型
     */
    public static final int CURRENT_EQUIPMENT = 1;
    /**
     * 普通设备的flag
     */
    public static final int NORMAL_EQUIPMENT = 1;

    /**
     * 首页tab直播的viewSource
     */
    public static final String LIVE_VIEW_SOURCE_FOR_MAIN_TAB = "-98";

    /**
     * 扫描后的登录type值
     */
    public static final String SCAN_LOGIN_TYPE = "login";

    /**
     * LOGIN 110 and UNLOGIN 0 form a pair separate from the USER_*_STATE codes below; their values
     * do not overlap 2, 3 or 4.
     */
    public final int LOGIN = 110;
    public final int UNLOGIN = 0;
    /**
     * 以下为用户登录状态
     */
    public final int USER_UNLOGIN_STATE = 4;
    /**
     * The three user states 2, 3 and 4 are distinct, so one int carries both login and VIP status:
     * 2 is logged-in VIP, 3 is logged-in non-VIP, and 4 (above) is logged out.
     */
    public final int USER_LOGIN_VIP_STATE = 2;
    public final int USER_LOGIN_NOT_VIP_STATE = 3;

    /**
     * ===============================首页Banner 默认数据===============
     ============================================================================================================================*/
    public final int BANNER_TYPE_MOVIE = 1;
    /**
     * Banner kinds run 1 to 5 without gaps, starting from BANNER_TYPE_MOVIE at 1.
     */
    public final int BANNER_TYPE_TELEPLAY = 2;
    public final int BANNER_TYPE_SERIES = 3;
    public final int BANNER_TYPE_SPECIAL = 4;
    public final int BANNER_TYPE_AD = 5;
    /**
     * Static, unlike the banner ints around them, so they are read from the type without INSTANCE.
     */
    public static final String STANARD_MODEL = "Normal";
    public static final String YOUNG_MODEL = "Teenagers";

    //排序方式(0：默认，1：最新，2：好评，3：IMDB，4：等级)
    //默认
    public final int SORT_TYPE_DEFAULT = 0;
    //    * 最新
    public final int SORT_TYPE_NEWEST = 1;
    //    * 好评
    public final int SORT_TYPE_POPULAR = 2;
    //    * IMDB
    public final int SORT_TYPE_IMDB = 3;
    //    * 等级
    public final int SORT_TYPE_DARK = 4;

    //    * 注册用户实例
    public final String INTERNATION_NEW_USER = "NEW_USER";
    //    * 用户是国际VIP实例
    public final String INTERNATION_USER_VIP = "VIP";
    //    * 用户没买国际VIP过期实例
    public final String INTERNATION_PAST_DUE = "PAST_DUE";

    /**
     * ==================================搜索==========================================================
     */
    // 搜索热词搜索type
    public final int SEARCH_RESULT_TYPE = 0;
    /**
     * These ints tell result list kinds apart; they are not the viewSource strings below, where
     * SEARCH_RESULT_ID is "0" and RECOMMEND_RESULT_ID is "-7".
     */
    public final int RECOMMEND_RESULT_TYPE = 1;
    //搜索结果的viewsource
    public final String SEARCH_RESULT_ID = "0";
    //详情页的推荐影片
    public final String DETAIL_RECOMMEND_ID = "-1";
    //浏览缓存的来源ID
    public final String CACHE_MOVIE_ID = "-4";

    /**
     * 搜索热词的推荐ViewSource
     **/
    public final String SEARCH_RECOMMEND_WORD = "-64";
    /**
     * 首页的banner电影viewsource
     **/
    public final String BANNER_ID = "-16";
    /**
     * 历史记录的viewsource
     **/
    public final String HISTORY_ID = "-14";
    /**
     * 收藏进入详情页的viewsource
     **/
    public final String FAVORITE_ID = "-15";
    /**
     * 电影详情的剧集viewsource
     **/
    public final String TELEPLAY_EPISODE = "-13";
    /**
     * 播放界面智能推荐的viewsource
     **/
    public final String PLAY_END_RECOMMEND = "-18";
    /**
     * 搜索界面推荐的viewsource
     **/
    public final String RECOMMEND_RESULT_ID = "-7";

    /**
     * 短片的viewsource
     **/
    public final String SHORT_MOVIE_ID = "-9";

    /**
     * 由搜索热词请求的影片的ViewSource
     **/
    public final String SEARCH_HOT_ID = "-2";

    /**
     * 由闪屏广告进入播放界面需要添加的ViewSource
     **/
    public final String SPLASH_ID = "-21";

    /**
     * 由个人界面的收藏进入详情页的则需要添加此ViewSource
     **/
    public final String PERSONAL_FAVORITE_ID = "-27";

    /**
     * 由个人界面的历史进入详情页的则需要添加此ViewSource
     **/
    public final String PERSONAL_HISTORY_ID = "-28";
    /**
     * 由筛选模式的筛选结果进入详情页需要添加此ViewSource
     **/
    public final String SEARCH_SCREENING_ID = "-53";
    /**
     * 由筛选模式的搜索结果进入详情页需要添加此ViewSource
     **/
    public final String SEARCH_AND_SCREENING_ID = "-54";

    /**
     * 由首页精品预览进入详情页需要添加此ViewSource
     **/
    public final String SPLENDID_PREVIEW_ID = "-8";

    /**
     * 由短片专区进入详情页需要添加此ViewSource
     **/
    public final String VIP_VOD_SHORT_PLAY_ID = "-42";

    /**
     * 由会员专区进入详情页需要添加此ViewSource
     **/
    public final String VIP_VOD_MOVIE_PLAY_ID = "-43";
    /**
     * 由推送的电影或者电视剧进入详情页需要添加此ViewSource
     **/
    public final String PUSH = "-23";

    /**
     * 由过期提醒进入影片详情页需要添加此ViewSource
     **/
    public final String EXPIRE_PLAY_ID = "-38";

    /**
     * 从实验室的直播间播精彩视频时，详情页返回时的直播间需要此ViewSource
     **/
    public final String PUMPKIN_LABORATORYY_LIVE = "-66";

    /**
     * 由搜索进入直播间需要此ViewSource
     **/
    public final String SEARCH_LIVE = "-67";
    /**
     * 由Top影片进入详情页需要添加此ViewSource
     **/
    public final String TOP_MOVIE_ID = "-69";

    /**
     * 频道的详情页跳频道
     **/
    public final String CHANNEL_TO_CHANNEL = "-87";

    /**
     * 影人授权电影和电视剧的 viewSource
     */
    public final String MOVIE_PERSON_VIEW_SOURCE = "-86";

    /**
     * 影人授权剧组小视频的 viewSource
     */
    public final String MOVIE_PERSON_SHORT_VIDEO_VIEW_SOURCE = "-85";

    /**
     * ===============统计用================
     */
    public final int HISTORY_TYPE = 10;
    /**
     * History 10 and favorite 20 do not collide with the content kinds 1 to 3 that follow.
     */
    public final int FAVORITE_TYPE = 20;

    /**
     * Statistics content kinds are movie 1, special 2 and serial 3, while the banner kinds above
     * use 3 for series and 4 for special, so the two sets cannot be swapped for each other.
     */
    public final int SERIAL_TYPE = 3;
    public final int SPECIAL_TYPE = 2;
    public final int MOVIE_TYPE = 1;

    /**
     * 6 and 7 are reused by HOME_RECOMMEND_BY_WATCH and HOME_RECOMMEND_BY_LIKE below, so a 6 or 7
     * alone does not say which group it came from.
     */
    public final int HOME_DAILY_RECOMMEND = 6;
    public final int HOME_PREVIEW = 7;

    // 进入搜索精品推荐以及搜索界面里面每日推荐在统计里的分类
    public final int HOME_MOVIE_RECOMMEND = 4;
    public final int HOME_PREVUE = 5;
    //观看历史，喜欢，收藏等
    public final int HOME_RECOMMEND_BY_WATCH = 6;
    public final int HOME_RECOMMEND_BY_LIKE = 7;
    public final int HOME_RECOMMEND_BY_COLLECT = 8;
    /**
     * Each code equals 10 plus the matching content kind above: 11 = 10 + MOVIE_TYPE, 12 = 10 +
     * SPECIAL_TYPE, 13 = 10 + SERIAL_TYPE.
     */
    public final int HOME_BIG_MOVIE = 11;
    public final int HOME_BIG_SPECIAL = 12;
    public final int HOME_BIG_SERIAL = 13;
    /**
     * ==================================================================================
     * 免费影片的默认分类
     */
    //电影
    public final int IS_MOVIE = 1;
    //电视剧
    public final int IS_TELEPLAY = 2;

    /**
     * ==========会员电影===========
     */
    public final int IS_VOD_MOVIE = 1;
    /**
     * A 1/0 flag, with 1 meaning a member movie.
     */
    public final int IS_NOT_VOD_MOVIE = 0;
    /**
     * 点映影片
     */
    public final int ALREADY_EXCHANGE_VOD_MOVIE = 1;
    /**
     * Exchange states for premiere titles run 1 to 3, and 0 is not one of them.
     */
    public final int NO_EXCHANGE_VOD_MOVIE = 2;
    public final int PAST_EXCHANGE_VOD_MOVIE = 3;
    /**
     * 会员专区权限分类
     **/
    public final String R_VOD_PAID_TYPE = "R";
    /**
     * The three paid-access categories are plain text, with single letters for R and S.
     */
    public final String S_VOD_PAID_TYPE = "S";
    public final String OTHER_VOD_PAID_TYPE = "OTHER";


    /**
     * =========已缓存电影==========
     */
    public final int CACHE_FROM_CACHE = 1;
    /**
     * A 1/0 flag, with 1 meaning the movie was opened from the cache.
     */
    public final int IS_NOT_CACHE_MOVIE = 0;

    /**
     * 缓存 按钮的变色
     */
    public final int CANCHE_CANNOT_DOWNLOAD_STATE = 0;
    /**
     * Button states step from 0 (cannot download) through 1 (can download) and 2 (started) to 3
     * (finished).
     */
    public final int CANCHE_CAN_DOWNLOAD_STATE = 1;
    public final int CANCHE_DOWNLOAD_START_STATE = 2;
    public final int CANCHE_DOWNLOAD_FINISH_STATE = 3;

    /***
     * 拼接伪码流的CIMD
     * */
    /*standard definition*/
    public final String RATE_SD = "90781773564195333986";
    /*high definition*/
    public final String RATE_HD = "02654393794190028";

    /**
     * 详情页收藏 点赞状态
     */
    public final int COLLECT_NO_STATE = 0;
    /**
     * A 0/1 collect flag, with 0 meaning not yet collected.
     */
    public final int COLLECT_ALREADY_STATE = 1;

    public final int PLAY_SHOW_DESC = 1;

    /**
     * 评价状态：默认、赞、踩
     */
    public final int APPRAISE_DEFAULT_STATE = 0;
    /**
     * The sign of the value carries the direction: 1 like, -1 dislike, 0 no vote.
     */
    public final int APPRAISE_LIKE_STATE = 1;
    public final int APPRAISE_TREAD_STATE = -1;

    /**
     * @describe 描述  :获取顶部布局传值key
     */
    public final String start_subtitles_end_position = "start_subtitles_end_position";
    /**
     * Each key's text equals its own field name, so both ends of a transfer must use the same
     * spelling.
     */
    public final String end_subtitles_start_position = "end_subtitles_start_position";
    /**
     * 侧滑 状态
     */
    public final int MAINMENU_CATEGORY = 0;
    /**
     * Side-menu states are consecutive from 0 to 5, with 0 for the category view.
     */
    public final int MAINMENU_ACTIVITY_SCAN = 1;
    public final int MAINMENU_ACTIVITY_VIP = 2;
    public final int MAINMENU_ACTIVITY_FEEDBACK = 3;
    public final int MAINMENU_ACTIVITY_CONTACT = 4;
    public final int MAINMENU_ACTIVITY_SETTING = 5;

    /**
     * 热词搜索   搜索类型
     */
    public final String SEARCH_WORD_TYPE_MOVIE = "movie";
    /**
     * Hot-word search kinds are sent as lowercase text.
     */
    public final String SEARCH_WORD_TYPE_Country = "country";

    //通用异常处理字段
    public final String ERROR_CODE = "ERROR_CODE";
    //过期提示
    public final String PAST_ERROR_CODE = "99999";
    //  没有此用户
    public final String NO_USER_ERROR_CODE = "25009";
    // 鉴权失败，将用户踢下线
    public final String GET_TOKEN_ERROR = "50008";
    /**
     * The error codes are strings, not ints, and match only by their exact text; 50007 and 50008
     * both fall under the kick-offline comment above.
     */
    public final String AUTHENTICATION_FAIL = "50007";

    /**
     * ================================精品预览界面配置===================================================================
     ================================================================================================================================*/
    //有效数据
    public final int PREVIEW_TRUE_ITEM_TYPE = 1;
    //空数据，用于填充item下方的空
    public final int PREVIEW_EMPTY_ITEM_TYPE = 0;


    /**
     * 新手引导的 page
     */
    public final String LOGIN_PAGE = "login_page";
    /**
     * Guide page keys are lowercase, underscore-joined names.
     */
    public final String FIND_PAGE = "find_page";
    public final String RENEW_PAGE = "renew_page";
    public final String SPLENDID_PREVIEW_PAGE = "splendid_preview_page";
    //预告片码流
    /*standard definition*/
    public final String TRAILER_SD = "TRAILER-SD";
    /*high definition*/
    public final String TRAILER_HD = "TRAILER-HD";
    /*full high definition*/
    public final String TRAILER_FHD = "TRAILER-FHD";

    /**
     * 点映影片播放状态
     */
    public final int IS_NO_SHOWING = 0;
    /**
     * Both pairs reuse 0 and 1, so IS_SHOWING and IS_ALREADY_PREVUE share 1 and IS_NO_SHOWING and
     * IS_NO_PREVUE share 0.
     */
    public final int IS_SHOWING = 1;
    public final int IS_ALREADY_PREVUE = 1;
    public final int IS_NO_PREVUE = 0;
    /**
     * 性别
     */
    public final String USER_GENDER_MEN = "1";
    // 性别  女 2
    public final String USER_GENDER_WOMAN = "2";

    /**
     * 影片评论类型
     */
    //喜欢和不喜欢
    public final int USER_COMMENT_LIKE = 2;
    /**
     * The user comment like is 2 and the film comment like is 1, so the two comment targets differ
     * by value.
     */
    public final int FILM_COMMENT_LIKE = 1;
    /**
     * 点赞评论type值
     */
    //1 添加赞 2 增加踩的次数
    public final int ADD_COMMENT_RESPONSE = 1;

    /**
     * 删除影片评论成功
     */
    public final int DEL_FILM_COMMENT_SUCCESS = 3003;
    /**
     * 删除影片评论失败
     */
    public final int DEL_FILM_COMMENT_FAIL = 3004;


    /**
     * 添加评论成功无需审核
     */
    public final int ADD_FILM_COMMENT_SUCCESS = 3000;
    /**
     * 添加评论成功需要等待审核
     */
    public final int ADD_FILM_COMMENT_SUCCESS_CHECK = 3001;
    /**
     * 添加评论失败
     */
    public final int ADD_FILM_COMMENT_FAIL = 3002;
    /***增加评论***/
    public final int ADD_FILM_COMMENT = 1;
    /***删除评论***/
    public final int DEL_FILM_COMMENT = 2;


    /**
     * 详情页分享类型
     */
    public final int MOVIE_SHARE_TYPE = 2;
    /**
     * 本地化开关的代码
     */
    public final String INTERNATIONAL_CODE = "19908";
    /* 南瓜直播，私人直播*/

    public final int TYPE_PUMPKIN_LIVE = 1;
    /**
     * Pumpkin live is 1 and private live is 2.
     */
    public final int TYPE_PRIVATE_LIVE = 2;

    /*已关注*/
    public final int USER_HAVE_FOLLOW = 1;

    /* 观影团，公共，邀请*/
    public final String JOIN_BY_COMMON = "COMMON";
    /**
     * Join modes are uppercase strings, COMMON for public joining and INVITE for invitation.
     */
    public final String JOIN_BY_INVITE = "INVITE";

    /*关注请求状态*/
    public final int ATTENTION_TYPE = 1;
    /**
     * Follow is 1 and unfollow is 2, and 0 is not used for either.
     */
    public final int CANCEL_ATTENTION_TYPE = 2;

    /**
     * 首页小视频
     */
    public final String HOME_SMALL_VIDEO = "-57";
    /**
     * 搜索推荐词跳详情页
     */
    public final String SEARCH_RECOMMEND_MOVIE_DETAIL = "-92";
    /*海报搜索*/
    public final String SEARCH_RECOMMEND_IMAGE_MOVIE_DETAIL = "-93";
    /*搜索推荐词播放*/
    public final String SEARCH_RECOMMEND_PLAY = "-94";
}
