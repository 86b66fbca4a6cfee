/*
 * Returns a SearchThirdResult from the third-party search to submitWishMovieSuccess on
 * OnSearchCallBack, and reports failure through loadingError without any message.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SearchThirdObserver extends ObserverCallback<SearchThirdResult> {

    SearchThirdObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(SearchThirdResult result) {
        // WishMovieObserver uses the same method name but passes a ResponseEntity instead.
        callback.submitWishMovieSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        callback.loadingError();
    }
}
