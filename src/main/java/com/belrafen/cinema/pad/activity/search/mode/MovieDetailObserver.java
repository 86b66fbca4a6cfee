/*
 * Passes a movie's detail response to the search callback: a MovieDetailResult goes to
 * getMovieDetailSuccess, and any failure goes to loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * desc   : 获取电影详情结果回调类
 */
class MovieDetailObserver extends ObserverCallback<MovieDetailResult> {

    MovieDetailObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(MovieDetailResult result) {
        callback.getMovieDetailSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // Every OnSearchCallBack observer uses this same loadingError, so a failed detail request
        // looks like a failed list or keyword request.
        callback.loadingError();
    }
}
