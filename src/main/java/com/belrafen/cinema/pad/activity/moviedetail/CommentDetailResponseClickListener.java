/*
 * Opens a reply dialog on the comment detail screen. Each click builds a new
 * MovieDetailCommentDialog, sets its hint to the user name the detail view returns, shows it, and
 * attaches a CommentDetailDialogSendListener.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;

import com.belrafen.cinema.pad.view.customdialog.MovieDetailCommentDialog;

class CommentDetailResponseClickListener implements View.OnClickListener {

	final CommentDetailActivity activity;

	CommentDetailResponseClickListener(CommentDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {

		//创建对话框,并设置监听
		MovieDetailCommentDialog dialog = new MovieDetailCommentDialog(activity, true);
		//设置input输入框的hint
		dialog.setHintText(activity.detailView.getUserName());
		//显示
		dialog.show();

		//设置评论或者回复的监听
		dialog.setOnCommentSendClickListener(new CommentDetailDialogSendListener(this, dialog));

	}
}
