/*
 * Adapts the username and password login response: success forwards the
 * InternationalUserLoginResult to getInternationLogin, and failure goes to onFailure.
 */
package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.entity.login.InternationalUserLoginResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 国际登录回调
 */
class InternationalLoginCallback extends ObserverCallback<InternationalUserLoginResult> {
    final LoginModeImpl modeImpl;
    final OnLoginCallBack callback;

    InternationalLoginCallback(LoginModeImpl modeImpl, OnLoginCallBack callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(InternationalUserLoginResult result) {
        // The result is passed on unchecked; the presenter's getInternationLogin handles a null
        // result or null content.
        callback.getInternationLogin(result);
    }

    @Override
    public void onFailed(String error) {
        callback.onFailure(error);
    }
}
