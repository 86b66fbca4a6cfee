// Stand-in for the Umeng SDK (com.umeng.socialize.PlatformConfig), which no registry serves.
package com.umeng.socialize;

/**
 * The Umeng share platform keys. The keys are accepted and not used, since no share
 * platform is reachable.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
