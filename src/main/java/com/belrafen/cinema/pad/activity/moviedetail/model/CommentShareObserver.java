/*
 * Passes the outcome of submitting a share comment on to the screen's callback. Success hands the
 * result over unchanged, and failure forwards the message with source code 7 so the view can tell
 * which request failed.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class CommentShareObserver extends ObserverCallback<CommentShareResult> {

    final MovieDetailModelImpl model;

    final MovieDetailCallback callback;

    CommentShareObserver(MovieDetailModelImpl model, MovieDetailCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CommentShareResult commentShareResult) {


        callback.getCommentShareSuccess(commentShareResult);

    }

    @Override
    public void onFailed(String message) {

        callback.onFailed(message, 7);
    }
}
