/*
 * Bridges the sub-category movie-list request to OnSubClassifyCallback: a SubClassifyResult is
 * passed on unchanged, and any failure becomes onFailed().
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.entity.subclassify.SubClassifyResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SubClassifyCallback extends ObserverCallback<SubClassifyResult> {
    final SubClassifyModelImpl model;
    final OnSubClassifyCallback callback;

    SubClassifyCallback(SubClassifyModelImpl model, OnSubClassifyCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SubClassifyResult subClassifyResult) {
        callback.getSubClassifyDataSuccess(subClassifyResult);
    }

    @Override
    public void onFailed(String error) {
        // The error text is dropped, so the receiver has no reason to show and can only report a
        // generic failure.
        callback.onFailed();
    }
}
