/*
 * Delivers the movie list for the chosen filters: a SearchMovieEntity success goes straight to
 * getFiltrateResultsSuccess, and failures collapse into loadingError with no detail.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取筛选结果电影列表回调类
 */
class FiltrateResultsObserver extends ObserverCallback<SearchMovieEntity> {

    FiltrateResultsObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    /**
     * No check is made on the result here, so an empty list reaches the callback as is.
     */
    @Override
    public void onSuccess(SearchMovieEntity result) {
        callback.getFiltrateResultsSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        callback.loadingError();
    }
}
