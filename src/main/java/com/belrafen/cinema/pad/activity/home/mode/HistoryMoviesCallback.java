/*
 * Delivers the play-record request's outcome to an OnCallBackHomeLister, passing a HistoryResult
 * to onGetHistorySuccess or logging a fixed message and calling onFailure.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Log;

class HistoryMoviesCallback extends ObserverCallback<HistoryResult> {
    final HomeModeImpl homeModeImpl;
    final OnCallBackHomeLister lister;

    HistoryMoviesCallback(HomeModeImpl homeModeImpl, OnCallBackHomeLister lister) {
        this.homeModeImpl = homeModeImpl;
        this.lister = lister;
    }

    @Override
    public void onSuccess(HistoryResult data) {
        lister.onGetHistorySuccess(data);
    }

    @Override
    public void onFailed(String error) {
        Log.e("4444", "getHistoryMovies fail");
        // This failure reaches the same onFailure as every other home request, without the error
        // text.
        lister.onFailure();
    }
}
