/*
 * Passes the ranked movie-list result to an OnMovieClassifyCallBack through the same methods as
 * MovieListCallback, so the receiver cannot tell a ranked page from a plain one. Failures report
 * request type 0.
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class RankListCallback extends ObserverCallback<MoviesResult> {
    final MovieClassifyModelImpl model;
    final OnMovieClassifyCallBack callback;

    RankListCallback(MovieClassifyModelImpl model, OnMovieClassifyCallBack callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MoviesResult moviesResult) {
        callback.onMovieClassifySuccess(moviesResult);
    }

    @Override
    public void onFailed(String error) {
        callback.onFailure(0);
    }
}
