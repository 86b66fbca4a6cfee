/*
 * Sends the MoviesResult response to getRecommendMovies on the search callback; a failed request
 * is reported only as loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取搜索页面推荐列表数据
 */
class RecommendMoviesObserver extends ObserverCallback<MoviesResult> {

    RecommendMoviesObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(MoviesResult result) {
        callback.getRecommendMovies(result);
    }

    @Override
    public void onFailed(String msg) {
        // The msg parameter is ignored, since loadingError is called with no argument.
        callback.loadingError();
    }
}
