package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;

/**
 * Finishes the given CommentDetailActivity when the attached view is clicked.
 */
class CommentDetailCloseListener implements View.OnClickListener {

	final CommentDetailActivity activity;

	CommentDetailCloseListener(CommentDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
