/*
 * Passes the outcome of the request to add or delete a comment on to the screen's callback.
 * Success hands the result over unchanged, and failure forwards the message with source code 5,
 * which lets the view tell this failure apart from the others.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class AddOrDelCommentObserver extends ObserverCallback<AddOrDelCommentResult> {

    final MovieDetailModelImpl model;

    final MovieDetailCallback callback;

    AddOrDelCommentObserver(MovieDetailModelImpl model, MovieDetailCallback callback) {

        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AddOrDelCommentResult addOrDelCommentResult) {

        callback.getAddOrDelCommentSuccess(addOrDelCommentResult);

    }

    @Override
    public void onFailed(String message) {

        callback.onFailed(message, 5);
    }
}
