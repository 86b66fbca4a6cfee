package com.belrafen.cinema.pad.utils;

/**
 * 全局常量与由配置接口更新的地址
 */
public class Constants {

    /**
     * 关于我们：客服类型为美洽
     */
    public static final String ABOUT_ME_MQ = "MQ";

    /**
     * 放映厅列表类型
     */
    public static final String TYPE_CHANNEL_HOT = "HOT";
    public static final String TYPE_CHANNEL_NEW = "NEW";
    public static final String TYPE_CHANNEL_SEARCH = "SEARCH";
    public static final String TYPE_CHANNEL_LIVE_HOT = "LIVE_HOT";

    /**
     * 短视频地址中的路径标志
     */
    public static final String SMALL_VIDEO_PATH = "short_video";

    /**
     * 登录页是否勾选协议（SP key）
     */
    public static final String LOGIN_AGREEMENT_CHECK = "LOGIN_AGREEMENT_CHECK";

    /**
     * 服务条款、隐私协议、隐私指引、意见反馈、投屏说明的地址（来自配置接口）
     */
    public static String TERMOFSERVICEURL = "";
    public static String PRIVACYPOLICYURL = "";
    public static String PRIVACY_GUIDE_URL = "";
    public static String FEEDBACKURL = "";
    public static String PROJECTION_SCREEN_EXPLAIN = "";

    /**
     * 首次登录的提示文案
     */
    public static String FIRST_LOGIN_DESC = "";

    /**
     * 播放器手势调节后的屏幕亮度，未调节时为 -1
     */
    public static float screenBrightness = -1f;

    /**
     * 放映厅影片开始时间
     */
    public static long MOVIE_START_TIME;
}
