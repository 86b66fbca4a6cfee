/*
 * Routes the favorite-movies request outcome to an OnCallBackHomeLister, sending a FavoriteResult
 * to onGetCollectSuccess and a failure to onFailure after logging it.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Log;

class CollectMoviesCallback extends ObserverCallback<FavoriteResult> {
    final HomeModeImpl homeModeImpl;
    final OnCallBackHomeLister lister;

    CollectMoviesCallback(HomeModeImpl homeModeImpl, OnCallBackHomeLister lister) {
        this.homeModeImpl = homeModeImpl;
        this.lister = lister;
    }

    @Override
    public void onSuccess(FavoriteResult data) {
        lister.onGetCollectSuccess(data);
    }

    @Override
    public void onFailed(String error) {
        // The error text is neither logged nor forwarded; the log line is fixed and onFailure
        // takes no argument.
        Log.e("4444", "getCollectMovies fail");
        lister.onFailure();
    }
}
