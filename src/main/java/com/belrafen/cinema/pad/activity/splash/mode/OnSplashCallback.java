/*
 * Callback through which the splash model reports results to the presenter.
 */
package com.belrafen.cinema.pad.activity.splash.mode;

import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.activity.splash.entity.SplashEntity;

/**
 * 启动页的接口回调
 *
 */

public interface OnSplashCallback {

    // 获取开机广告
    void onGetImageSuccess(SplashEntity entity);

    // 获取client_id
    void onGetClientIdSuccess(GetClientIdResult getClientIdResult);

    /**
     * Type 0 comes from a failed splash image request, and 1 from a failed client id request.
     */
    void onFailure(int type);
}
