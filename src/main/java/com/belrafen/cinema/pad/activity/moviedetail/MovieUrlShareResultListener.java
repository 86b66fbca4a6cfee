/*
 * When the share SDK reports a finished share, posts a CommitCommentShareBody through the activity
 * presenter. The body holds the movie id as a string in comment_id, the current user id and type
 * 2.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;
import com.belrafen.cinema.pad.utils.UMShareUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 友盟回调
 */
class MovieUrlShareResultListener implements UMShareUtils.OnUMShareResultListener {

	final NewMovieDetailActivity.DetailHandler dialogHost;

	MovieUrlShareResultListener(NewMovieDetailActivity.DetailHandler host) {
		dialogHost = host;
	}

	/**
	 * 友盟回调，告诉后台分享成功
	 */
	@Override
	public void onUMResult() {
		CommitCommentShareBody commitCommentShareBody = new CommitCommentShareBody();
		// String concatenation turns the numeric movie id into text.
		commitCommentShareBody.comment_id = dialogHost.outerActivity.movieDetail.movie_id + "";
		commitCommentShareBody.user_id = UserInfoGlobal.getInstance().getUserId();
		commitCommentShareBody.type = 2;
		dialogHost.outerActivity.presenter.commitCommentShare(commitCommentShareBody);
	}

}
