/*
 * Bridges the send button of a MovieDetailCommentDialog to the comment view inside a
 * FindCommentDialog. Each onSend hands the typed text, together with the detail dialog that raised
 * it, straight to sendCommentResponse.
 */
package com.belrafen.cinema.pad.view.customdialog;

class CommentSendRelay implements MovieDetailCommentDialog.OnCommentSendClickListener{
    final FindCommentDialog commentDialog;
    final MovieDetailCommentDialog detailDialog;

    CommentSendRelay(FindCommentDialog findcommentdialog, MovieDetailCommentDialog moviedetailcommentdialog)
    {
        commentDialog = findcommentdialog;
        detailDialog = moviedetailcommentdialog;
    }

    @Override
    public void onSend(String commentText) {
        //直接发送评论请求
        commentDialog.commentDetailView.sendCommentResponse(commentText, detailDialog);
    }
}
