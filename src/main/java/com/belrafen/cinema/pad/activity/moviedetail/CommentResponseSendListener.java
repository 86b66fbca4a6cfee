/*
 * Sends the text from a comment dialog as a reply through the activity's commentDetailView,
 * passing the dialog along so it closes only after the reply passes validation and is sent.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.belrafen.cinema.pad.view.customdialog.MovieDetailCommentDialog;

class CommentResponseSendListener implements MovieDetailCommentDialog.OnCommentSendClickListener {
    final NewMovieDetailActivity activity;

    final MovieDetailCommentDialog dialog;

    CommentResponseSendListener(NewMovieDetailActivity activity, MovieDetailCommentDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSend(String content) {
        activity.commentDetailView.sendCommentResponse(content, dialog);
    }
}
