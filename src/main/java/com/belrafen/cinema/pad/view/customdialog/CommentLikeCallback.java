/*
 * Receives the network result of a comment-like request for the FindCommentDialog it was built
 * with. Neither the success handler nor the failure handler acts on its argument.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentLikeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class CommentLikeCallback extends ObserverCallback<CommentLikeResult> {

    final FindCommentDialog dialog;

    CommentLikeCallback(final FindCommentDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onSuccess(CommentLikeResult commentLikeResult) {
    }

    @Override
    public void onFailed(String errorMsg) {
    }
}
