/*
 * Relays the trailer play-address request's outcome from ObserverCallback to a VideoPlayCallback,
 * forwarding the TraillerPlayUrlResult to getTraillerPlayUrlSuccess without checking it and errors
 * to onFailed.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class TraillerPlayUrlCallback extends ObserverCallback<TraillerPlayUrlResult> {
    final VideoPlayModelImpl model;
    final VideoPlayCallback callback;

    TraillerPlayUrlCallback(VideoPlayModelImpl model, VideoPlayCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TraillerPlayUrlResult result) {
        this.callback.getTraillerPlayUrlSuccess(result);
    }

    @Override
    public void onFailed(String error) {
        this.callback.onFailed(error);
    }

}
