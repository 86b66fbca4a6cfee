/*
 * Adapts the network layer's ObserverCallback for the trailer play-address request. Success
 * content goes to getPrevuePlayUrlSuccess and failure messages go to onFailed of the held
 * callback. The content is passed on unchanged, so any null handling falls to the receiver.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.model;

import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PrevuePlayUrlObserver extends ObserverCallback<PrevuePlayUrlResult> {
    final PrevueDetailModel model;
    final PrevueDetailCallback callback;

    PrevuePlayUrlObserver(PrevueDetailModel model, PrevueDetailCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PrevuePlayUrlResult content) {
        callback.getPrevuePlayUrlSuccess(content);
    }

    @Override
    public void onFailed(String message) {
        callback.onFailed(message);
    }
}
