/*
 * Screen-side contract the presenter uses to deliver the client id or a failure type.
 */
package com.belrafen.cinema.pad.activity.splash.view;

import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;

public interface SplashView {

    // 获取client_id成功
    void getClientIdSuccess(GetClientIdResult getClientIdResult);

    // 获取失败
    void loadError(int type);
}
