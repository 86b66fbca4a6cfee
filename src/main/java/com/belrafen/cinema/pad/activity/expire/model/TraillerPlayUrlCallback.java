/*
 * Adapts the network observer for the trailer play URL request: on success the
 * TraillerPlayUrlResult goes to getTraillerPlayUrlSuccess. On failure it calls the same onFailure
 * as the list request and discards the message.
 */
package com.belrafen.cinema.pad.activity.expire.model;

import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class TraillerPlayUrlCallback extends ObserverCallback<TraillerPlayUrlResult> {
    final ExpireModelImpl model;
    final OnCallBackExpireListener listener;
    TraillerPlayUrlCallback(ExpireModelImpl modelArg, OnCallBackExpireListener listenerArg) {
        model = modelArg;
        listener = listenerArg;
    }

    @Override
    public void onSuccess(TraillerPlayUrlResult result) {
        listener.getTraillerPlayUrlSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        listener.onFailure();
    }
}
