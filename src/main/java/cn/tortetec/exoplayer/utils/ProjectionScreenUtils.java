/*
 * Integer status codes for screen projection: one group for the same-account flow (start, in
 * progress, success, failed, values 0 to 3) and one for the same-WiFi DLNA flow (start, success,
 * failed, complete, values 5 to 8). No value repeats across the two groups.
 */
package cn.tortetec.exoplayer.utils;

public class ProjectionScreenUtils {
    //投屏相关
    public static final int THE_SAME_ACCOUNT_START_PROJECTION_SCREEN_CODE = 0;
    public static final int THE_SAME_ACCOUNT_PROJECTIONING_SCREEN_CODE = 1;
    public static final int THE_SAME_ACCOUNT_PROJECTION_SCREEN_SUCCESS_CODE = 2;
    public static final int THE_SAME_ACCOUNT_PROJECTION_SCREEN_FAILED_CODE = 3;
    //通过wifi连接投屏相关
    public static final int THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_START_CODE = 5;
    public static final int THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_SUCCESS_CODE = 6;
    public static final int THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_FAILED_CODE = 7;
    public static final int THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_COMPLETE_CODE = 8;
}
