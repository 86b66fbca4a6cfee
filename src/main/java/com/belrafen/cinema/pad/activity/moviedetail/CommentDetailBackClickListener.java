/*
 * Back button listener of the comment detail screen: a click finishes the CommentDetailActivity it
 * was built with.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;

class CommentDetailBackClickListener implements View.OnClickListener {

	final CommentDetailActivity activity;

	CommentDetailBackClickListener(CommentDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
