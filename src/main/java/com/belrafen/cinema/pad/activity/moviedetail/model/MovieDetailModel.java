/*
 * Declares the movie-detail data operations, each of which starts a request and reports its
 * outcome through the MovieDetailCallback passed in rather than returning a value. Most take the
 * user id first; the comment-share, join-channel and share-QR operations take none.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;

/**
 * The state arguments of submitAppraise and submitOrDeleteFavorite come back to the callback on
 * success. The implementation treats favorite state 1 as add and any other value as delete.
 */
public interface MovieDetailModel {

	/**
	 * 获取影片数据
	 */
	void getMovieDetail(String userId, int movie_id, int type, MovieDetailCallback movieDetailCallback);

	/**
	 * get the recommend movies
	 */
	void getRecommendMovies(String userId, int movieId, MovieDetailCallback movieDetailCallback);

	/**
	 * Unlike the other movie lookups it takes no movie id, only the user id.
	 */
	void getLiveByMovie(String userId, MovieDetailCallback movieDetailCallback);

	/**
	 * 对影片进行点赞或者取消点赞
	 */
	void submitAppraise(String userId, int movieId, int state, MovieDetailCallback movieDetailCallback);

	/**
	 *
	 * 对影片进行添加或者删除收藏
	 */
	void submitOrDeleteFavorite(String userId, int movieId, int state, MovieDetailCallback movieDetailCallback);

	/**
	 * 获取观影页面的评论列表
	 */
	void getMovieDetailCommentData(String userId, GetDetailCommentBody getDetailCommentBody, MovieDetailCallback movieDetailCallback);

	/**
	 * 提交评论分享记录
	 */
	void commitCommentShare(CommitCommentShareBody commitCommentShareBody, MovieDetailCallback movieDetailCallback);

	/**
	 *
	 * 添加或删除评论
	 */
	void addOrDelComment(String userId, GetAddOrDelCommentBody getAddOrDelCommentBody, MovieDetailCallback movieDetailCallback);

	//join channel
	void joinChannel(JoinChannelBody joinChannelBody, MovieDetailCallback movieDetailCallback);

	//人员列表
	void getMoviePersonList(String userId, int movieId, int type, MovieDetailCallback movieDetailCallback);


	//分享二维码
	void getShareQrCode(int movieId, MovieDetailCallback movieDetailCallback);
}
