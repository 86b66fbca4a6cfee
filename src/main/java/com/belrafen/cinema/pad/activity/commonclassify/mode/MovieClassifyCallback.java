/*
 * Bridges the network callback to OnCallBackCommonClassifyListener. On success it passes the
 * HomeResult on as it is, including null, and on failure it calls onFailure without the error
 * message.
 */
package com.belrafen.cinema.pad.activity.commonclassify.mode;

import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MovieClassifyCallback extends ObserverCallback<HomeResult> {

    private final CommonClassifyModeImpl impl;
    private final OnCallBackCommonClassifyListener listener;

    MovieClassifyCallback(CommonClassifyModeImpl commonClassifyMode, OnCallBackCommonClassifyListener listener) {
        impl = commonClassifyMode;
        this.listener = listener;
    }

    @Override
    public void onSuccess(HomeResult homeResult) {
        // The listener must not be null, since it is dereferenced on both paths.
        listener.onMovieClassifySuccess(homeResult);
    }

    @Override
    public void onFailed(String errorMsg) {
        listener.onFailure();
    }
}
