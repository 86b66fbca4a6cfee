/*
 * Adapts the phone login response: success hands the UserResult to login, and failure goes to
 * onFailure.
 */
package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 登录回调
 */
class LoginCallback extends ObserverCallback<UserResult> {
    final LoginModeImpl modeImpl;
    final OnLoginCallBack callback;

    LoginCallback(LoginModeImpl modeImpl, OnLoginCallBack callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserResult result) {
        // The presenter's login then requests a session before telling the view.
        callback.login(result);
    }

    @Override
    public void onFailed(String error) {
        callback.onFailure(error);
    }
}
