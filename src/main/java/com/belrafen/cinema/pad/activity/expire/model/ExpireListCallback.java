/*
 * Adapts the network observer for the expiry list request: a successful ExpireResult goes to
 * getExpireListSuccess, and on failure the message is dropped and onFailure is called.
 */
package com.belrafen.cinema.pad.activity.expire.model;

import com.belrafen.cinema.pad.entity.expire.ExpireResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ExpireListCallback extends ObserverCallback<ExpireResult> {
    final ExpireModelImpl model;
    final OnCallBackExpireListener listener;
    ExpireListCallback(ExpireModelImpl modelArg, OnCallBackExpireListener listenerArg) {
        model = modelArg;
        listener = listenerArg;
    }

    @Override
    public void onSuccess(ExpireResult result) {
        listener.getExpireListSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        listener.onFailure();
    }
}
