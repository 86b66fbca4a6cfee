/*
 * Passes the client id request result on to OnSplashCallback. A success goes through unchanged,
 * and any failure becomes onFailure(1), which drops the error message.
 */
package com.belrafen.cinema.pad.activity.splash.mode;

import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取 client_id 的 callback
 *
 */
class ClientIdCallback extends ObserverCallback<GetClientIdResult> {
    final SplashModeImpl impl;
    final OnSplashCallback callback;
    ClientIdCallback(SplashModeImpl impl, OnSplashCallback callback) {
        // No request tag is passed here, unlike callbacks built with super(requestTag).
        super();
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GetClientIdResult getClientIdResult) {
        callback.onGetClientIdSuccess(getClientIdResult);
    }

    @Override
    public void onFailed(String errorMsg) {
        callback.onFailure(1);
    }
}
