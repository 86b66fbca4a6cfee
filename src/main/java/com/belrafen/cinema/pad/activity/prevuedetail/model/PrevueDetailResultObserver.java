/*
 * Adapts the network layer's ObserverCallback for the trailer-detail request. Success content goes
 * to getPrevueDetailSuccess and failure messages go to onFailed of the held callback. The content
 * is passed on unchanged, so any null handling falls to the receiver.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.model;

import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取预告电影详情结果
 */
class PrevueDetailResultObserver extends ObserverCallback<PrevueDetailResult> {
    final PrevueDetailModel model;
    final PrevueDetailCallback callback;

    PrevueDetailResultObserver(PrevueDetailModel model, PrevueDetailCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PrevueDetailResult content) {
        callback.getPrevueDetailSuccess(content);
    }

    @Override
    public void onFailed(String message) {
        callback.onFailed(message);
    }
}
