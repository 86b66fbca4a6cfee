/*
 * Implements each movie-detail operation by calling a matching RequestManager endpoint with an
 * ObserverCallback subclass that holds this model and the caller's MovieDetailCallback. Those
 * callbacks send success to the matching callback method and failure to onFailed with a
 * per-request code. The model itself has no fields. Only the favorite operation branches, picking
 * the add or delete endpoint by state.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.appraise.UserAppraise;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

public class MovieDetailModelImpl implements MovieDetailModel {

	@Override
	public void getMovieDetail(String userId, int movie_id, int type, MovieDetailCallback movieDetailCallback) {
		// movie_id and type are passed to the request unchanged. The result arrives in
		// getMovieDetailSuccess, or in onFailed with code 0.
		RequestManager.get_movie(userId, movie_id, type, new MovieDetailResultCallback(this, movieDetailCallback));
	}

	@Override
	public void getRecommendMovies(String userId, int movieId, MovieDetailCallback movieDetailCallback) {
		RequestManager.get_movie_recommend(userId, movieId, new RecommendMoviesCallback(this, movieDetailCallback));
	}


	@Override
	public void getLiveByMovie(String userId, MovieDetailCallback movieDetailCallback) {
		RequestManager.get_live_by_movie(userId, new LiveByMovieCallback(this, movieDetailCallback));
	}

	@Override
	public void submitAppraise(String userId, int movieId, int state, MovieDetailCallback movieDetailCallback) {
		// The body's user_id comes from UserInfoGlobal rather than the userId parameter, which
		// RequestManager receives separately.
		UserAppraise appraise = new UserAppraise();
		appraise.movie_id = movieId;
		appraise.state = state;
		appraise.user_id = UserInfoGlobal.getInstance().getUserId();
		// state is kept by SubmitAppraiseCallback so the success callback can report which state
		// was submitted; failures use code 2.
		RequestManager.user_movie_like(userId,appraise,new SubmitAppraiseCallback(this, movieDetailCallback, state));
	}

	@Override
	public void submitOrDeleteFavorite(String userId, int movieId, int state, MovieDetailCallback movieDetailCallback) {
		// Exactly state 1 adds, and 0 or any other value deletes. Both paths echo state on success
		// and report failure with code 3.
		if (state == 1){
			//add favorite
			RequestManager.user_movie_favorite(userId, movieId, new FavoriteAddCallback(this, movieDetailCallback, state));
		} else {
			//delete favorite
			RequestManager.delete_user_movie_favorite(userId, movieId, new FavoriteDeleteCallback(this, movieDetailCallback, state));
		}
	}

	@Override
	public void getMovieDetailCommentData(String userId, GetDetailCommentBody getDetailCommentBody, MovieDetailCallback movieDetailCallback) {
		RequestManager.get_criticism_by_movie(userId, getDetailCommentBody,
				new MovieDetailCommentObserver(this, movieDetailCallback));
	}

	@Override
	public void commitCommentShare(CommitCommentShareBody commitCommentShareBody, MovieDetailCallback movieDetailCallback) {
		RequestManager.add_share_record(commitCommentShareBody,
				new CommentShareObserver(this, movieDetailCallback));
	}

	@Override
	public void addOrDelComment(String userId, GetAddOrDelCommentBody getAddOrDelCommentBody, MovieDetailCallback movieDetailCallback) {
		RequestManager.add_or_del_content(userId, getAddOrDelCommentBody,
				new AddOrDelCommentObserver(this, movieDetailCallback));
	}

	//join channel
	@Override
	public void joinChannel(JoinChannelBody joinChannelBody, MovieDetailCallback movieDetailCallback) {
		RequestManager.join_channel(joinChannelBody,
				new JoinChannelCallback(this, movieDetailCallback));
	}


	@Override
	public void getMoviePersonList(String userId, int movieId, int type, MovieDetailCallback movieDetailCallback) {
		RequestManager.get_movie_person_list(userId, movieId, type, new MoviePersonListCallback(this, movieDetailCallback));
	}

	@Override
	public void getShareQrCode(int movieId, MovieDetailCallback movieDetailCallback) {
		// The movie id is sent as its decimal string; for example, 42 becomes "42".
		RequestManager.getShareQrCode(String.valueOf(movieId),
				new ShareQrCodeObserver(this, movieDetailCallback));
	}
}
