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
        // Both hooks fire, in this order: first the code-specific failure, which resets the
        // get-code button, then the shared onFailure with the server's message.
        callback.onGetCodeFailure();
        callback.onFailure(error);
    }
}
