/*
 * Passes the outcome of loading a movie's comment list on to the screen's callback. Success hands
 * the result over unchanged, and failure forwards the message with source code 4, which identifies
 * this request among the failures the view receives.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MovieDetailCommentObserver extends ObserverCallback<DetailCommentResult> {

    final MovieDetailModelImpl model;
    final MovieDetailCallback callback;

    MovieDetailCommentObserver(MovieDetailModelImpl model, MovieDetailCallback callback) {

        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DetailCommentResult detailCommentResult) {

        callback.getMovieDetailCommentDataSuccess(detailCommentResult);

    }

    @Override
    public void onFailed(String message) {
        callback.onFailed(message, 4);
    }
}
