/*
 * Wraps the login QR code response: success hands the LoginQrCodeResult to
 * onGetLoginQrCodeSuccess, and failure notifies the QR hook and then the shared error handler.
 */
package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.entity.login.LoginQrCodeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取登录二维码回调
 */
class LoginQrCodeCallback extends ObserverCallback<LoginQrCodeResult> {
    final LoginModeImpl modeImpl;
    final OnLoginCallBack callback;

    LoginQrCodeCallback(LoginModeImpl modeImpl, OnLoginCallBack callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginQrCodeResult result) {
        callback.onGetLoginQrCodeSuccess(result);
    }

    @Override
    public void onFailed(String error) {
        // The QR-specific hook fires first, then onFailure passes on the message.
        callback.onGetLoginQrCodeFailed();
        callback.onFailure(error);
    }
}
