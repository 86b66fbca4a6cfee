/*
 * Defines the single listener that receives every movie-detail request result. There is one
 * success method per request kind, each taking the parsed response, and one onFailed method shared
 * by all of them.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;

/**
 * description：影片详情页面回调
 */
public interface MovieDetailCallback {

  void getMovieDetailSuccess(MovieDetailResult movieDetailResult);

  void getRecommendMoviesSuccess(MoviesResult movieDetailResult);

  void getLiveByMovieSuccess(LiveByMovieResult liveByMovieResult);

  /**
   * content is the server response text, and state is the like state the caller submitted, echoed
   * back by SubmitAppraiseCallback.
   */
  void submitAppraiseSuccess(String content, int state);

  /**
   * state echoes the value the caller passed, where 1 meant add and any other value meant delete.
   */
  void submitOrDeleteFavoriteSuccess(String content, int state);

  void getMovieDetailCommentDataSuccess(DetailCommentResult detailCommentResult);
  //提交分享评论成功
  void getCommentShareSuccess(CommentShareResult commentShareResult);
  //add or del comment
  void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult);

  //join channel
  void joinChannelSuccess(JoinChannelEntity joinChannelEntity);

  //人员列表
  void onMoviePersonListSuccess(MoviePersonListForDetailEntity moviePersonListForDetailEntity);

  //分享二维码
  void getShareQrCodeSuccess(ShareQrCodeEntity shareQrCodeEntity);

  /**
   * requestCode identifies the failed request. The callbacks use 0 detail, 1 recommend, 2
   * appraise, 3 favorite add or delete, 10 live, 11 join channel and 12 person list.
   */
  void onFailed(String errorMsg, int requestCode);
}
