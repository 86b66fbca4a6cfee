/*
 * Presenter contract that the splash screen calls to start both startup requests.
 */
package com.belrafen.cinema.pad.activity.splash.presenter;

public interface SplashPresenter {

    // 获取客户端的id
    void getClientId();

    // 获取开屏广告的图片信息
    void getSplashImage(String areaCode, String macAddress);
}
