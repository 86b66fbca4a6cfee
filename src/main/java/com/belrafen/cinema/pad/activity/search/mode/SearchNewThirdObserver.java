/*
 * Carries the SearchThirdResult from the third-party search back to OnSearchNewCallBack through
 * submitWishMovieSuccess, and forwards failures with their message to loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SearchNewThirdObserver extends ObserverCallback<SearchThirdResult> {
    SearchNewThirdObserver(SearchNewModeImpl modeImpl, OnSearchNewCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchNewModeImpl modeImpl;

    final OnSearchNewCallBack callback;

    @Override
    public void onSuccess(SearchThirdResult result) {
        // The callback receives a SearchThirdResult here, whereas SearchNewWishObserver passes a
        // ResponseEntity to the same-named method.
        callback.submitWishMovieSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        callback.loadingError(msg);
    }
}
