package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.entity.common.SendCodeResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取验证码回调
 */
class SendCodeCallback extends ObserverCallback<SendCodeResponseEntity> {
    final LoginModeImpl modeImpl;
    final OnLoginCallBack callback;

    SendCodeCallback(LoginModeImpl modeImpl, OnLoginCallBack callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SendCodeResponseEntity entity) {
        callback.onGetCode(entity);
    }

    @Override
    public void onFailed(String error) {
        // The shared onFailure path carries the server's error text to the view.
        callback.onFailure(error);
    }
}
