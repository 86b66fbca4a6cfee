/*
 * Passes the plain movie-list result to an OnMovieClassifyCallBack, or reports failure as request
 * type 0 with the error text discarded.
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MovieListCallback extends ObserverCallback<MoviesResult> {
    final MovieClassifyModelImpl model;
    final OnMovieClassifyCallBack callback;

    MovieListCallback(MovieClassifyModelImpl model, OnMovieClassifyCallBack callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MoviesResult moviesResult) {
        callback.onMovieClassifySuccess(moviesResult);
    }

    @Override
    public void onFailed(String error) {
        // RankListCallback also reports 0, so the receiver cannot tell the two list requests
        // apart.
        callback.onFailure(0);
    }
}
