/*
 * Model contract for the two startup requests, each answering through an OnSplashCallback.
 */
package com.belrafen.cinema.pad.activity.splash.mode;

public interface SplashMode {

    // 获取启动广告
    void getSplashImage(String area_code, String mac_address, OnSplashCallback callback);

    // 获取 client_id
    void getClientId(OnSplashCallback callback);
}
