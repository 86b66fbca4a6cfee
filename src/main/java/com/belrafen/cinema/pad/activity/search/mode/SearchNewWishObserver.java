/*
 * Reports the ResponseEntity from a wish-list submission through submitWishMovieSuccess on
 * OnSearchNewCallBack; failures pass their message to loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SearchNewWishObserver extends ObserverCallback<ResponseEntity> {

    SearchNewWishObserver(SearchNewModeImpl modeImpl, OnSearchNewCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchNewModeImpl modeImpl;
    final OnSearchNewCallBack callback;

    @Override
    public void onSuccess(ResponseEntity result) {
        // The same-named callback method also receives a SearchThirdResult from
        // SearchNewThirdObserver, so the argument type is what separates the two.
        callback.submitWishMovieSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        callback.loadingError(msg);
    }
}
