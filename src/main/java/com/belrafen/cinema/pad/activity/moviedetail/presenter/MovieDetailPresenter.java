/*
 * Lists the requests a movie detail screen can start: details, recommendations, appraisal,
 * favorites, the linked live stream, comments and their add/delete, share comments, the share QR
 * code, joining a channel and the person list. The view calls these methods and gets no return
 * value. Results come back later through the view's own success and failure methods.
 */
package com.belrafen.cinema.pad.activity.moviedetail.presenter;

import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;

public interface MovieDetailPresenter {

    void getMovieDetail(String movieId, int type, int access_token);

    void getRecommendMovies(String movie_id, int count);

    void submitAppraise(String movie_id, int access_token, int user_id);

    void submitOrDeleteFavorite(String movie_id, int status, int user_id);

    void getLiveByMovie(String movie_id);

    void geMovietDetailCommentData(String movie_id, GetDetailCommentBody body);

    void addOrDelComment(String movie_id, GetAddOrDelCommentBody body);

    // 视频分享评论, 增加评论
    void commitCommentShare(CommitCommentShareBody body);


    //获取分享二维码
    void getShareQrCode(int content_id);

    // 加入私播频道
    void joinChannel(JoinChannelBody joinChannelBody);

    // 获取人员列表
    void getMoviePersonList(String offset, int id, int limit);
}
