/*
 * Adapts the network callback for a trailer play-URL request to the preview callback. A successful
 * TraillerPlayUrlResultNew goes unchanged to getTraillerPlayUrlSuccess, and an error message goes
 * unchanged to onFailed.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.model;

import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResultNew;
import com.belrafen.cinema.pad.network.ObserverCallback;

class TraillerPlayUrlCallback extends ObserverCallback<TraillerPlayUrlResultNew> {
    /**
     * Stored by the constructor but not read by either callback method.
     */
    final SplendidPreviewModelImpl model;
    final SplendidPreviewCallback callback;

    TraillerPlayUrlCallback(SplendidPreviewModelImpl model, SplendidPreviewCallback callback) {
        this.model = model;
        this.callback = callback;

    }

    @Override
    public void onSuccess(TraillerPlayUrlResultNew t) {
        callback.getTraillerPlayUrlSuccess(t);
    }

    @Override
    public void onFailed(String errorMsg) {
        callback.onFailed(errorMsg);
    }
}
