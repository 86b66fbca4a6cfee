/*
 * Receives the send click from the comment-reply dialog and forwards the entered text, along with
 * that dialog, to the detail view of the owner's activity through sendCommentResponse.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.belrafen.cinema.pad.view.customdialog.MovieDetailCommentDialog;

class CommentDetailDialogSendListener implements MovieDetailCommentDialog.OnCommentSendClickListener {

	final CommentDetailResponseClickListener owner;
	final MovieDetailCommentDialog dialog;

	CommentDetailDialogSendListener(CommentDetailResponseClickListener ownerRef, MovieDetailCommentDialog dialogRef) {
		owner = ownerRef;
		dialog = dialogRef;
	}

	@Override
	public void onSend(String result) {
		owner.activity.detailView.sendCommentResponse(result, dialog);
	}

}
