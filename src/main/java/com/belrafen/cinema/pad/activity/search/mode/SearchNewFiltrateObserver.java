/*
 * Returns the filtered SearchMovieEntity to getFiltrateResultsSuccess on OnSearchNewCallBack, and
 * forwards any failure message to loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 包名｜com.belrafen.cinema.pad.activity.search.mode
 * 描述｜获取筛选结果电影列表回调类
 */
class SearchNewFiltrateObserver extends ObserverCallback<SearchMovieEntity> {
    /**
     * SearchNewModeImpl keeps the instance built here in its filtrateCallback field and replaces
     * it on each filter request.
     */
    SearchNewFiltrateObserver(SearchNewModeImpl modeImpl, OnSearchNewCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchNewModeImpl modeImpl;
    final OnSearchNewCallBack callback;

    @Override
    public void onSuccess(SearchMovieEntity result) {
        callback.getFiltrateResultsSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        callback.loadingError(msg);
    }
}
