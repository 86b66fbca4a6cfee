/*
 * Delivers the ResponseEntity from a wish-movie submission to submitWishMovieSuccess on
 * OnSearchCallBack; on failure only loadingError is called.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class WishMovieObserver extends ObserverCallback<ResponseEntity> {

    WishMovieObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(ResponseEntity result) {
        callback.submitWishMovieSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // The error text is dropped, as in every OnSearchCallBack observer.
        callback.loadingError();
    }
}
