/*
 * Adapts the network layer's result for the models request into YoungSelectModelCallback calls. A
 * parsed GetModelsResult goes to getYoungSelectModelSuccess, and an error string goes to onFail
 * unchanged.
 */
package com.belrafen.cinema.pad.activity.youngmodel.model;

import com.belrafen.cinema.pad.entity.youngmodel.GetModelsResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class GetModelsObserverCallback extends ObserverCallback<GetModelsResult> {
    final YoungSelectModelModelImpl modelImpl;
    final YoungSelectModelCallback callback;

    GetModelsObserverCallback(YoungSelectModelModelImpl impl, YoungSelectModelCallback youngSelectModelCallback) {
        modelImpl = impl;
        callback = youngSelectModelCallback;
    }
    @Override
    public void onSuccess(GetModelsResult getModelsResult) {
        callback.getYoungSelectModelSuccess(getModelsResult);
    }

    @Override
    public void onFailed(String error) {
        // The error text from the network layer is passed through as is, with no mapping or retry.
        callback.onFail(error);
    }

}
