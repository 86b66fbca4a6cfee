/*
 * Sits between the movie detail view and its model. Each request method passes its arguments to
 * the model unchanged and adds itself as the callback. Each callback method hands the model's
 * result to the matching view method. No state is kept apart from the model and the view
 * references.
 */
package com.belrafen.cinema.pad.activity.moviedetail.presenter;

import com.belrafen.cinema.pad.activity.moviedetail.model.MovieDetailCallback;
import com.belrafen.cinema.pad.activity.moviedetail.model.MovieDetailModel;
import com.belrafen.cinema.pad.activity.moviedetail.model.MovieDetailModelImpl;
import com.belrafen.cinema.pad.activity.moviedetail.view.MovieDetailView;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;

/**
 * Serves as both the presenter the view calls and the callback the model reports to. This lets one
 * object finish every round trip.
 */
public class MovieDetailPresenterImpl implements MovieDetailPresenter, MovieDetailCallback {

    /**
     * Created here, so each presenter has its own model instance.
     */
    MovieDetailModel model;

    /**
     * Receives every result and failure, so it must be set before any request is started.
     */
    MovieDetailView view;

    /**
     * The model is created inside the constructor, so a caller can only supply the view.
     */
    public MovieDetailPresenterImpl(MovieDetailView view) {
        model = new MovieDetailModelImpl();
        this.view = view;
    }

    @Override
    public void getMovieDetail(String movieId, int offset, int limit) {

        // The two ints are passed on in the same order, and `this` tells the model where to report
        // the result.
        model.getMovieDetail(movieId, offset, limit, this);

    }

    @Override
    public void getMovieDetailSuccess(MovieDetailResult movieDetailResult) {

        view.getMovieDetailSuccess(movieDetailResult);

    }

    @Override
    public void getRecommendMovies(String movie_id, int count) {

        model.getRecommendMovies(movie_id, count, this);

    }

    @Override
    public void getRecommendMoviesSuccess(MoviesResult recommendVideoResult) {

        view.getRecommendMoviesSuccess(recommendVideoResult);

    }

    @Override
    public void submitAppraise(String userId, int videoId, int appraiseType) {

        // All three values are passed on in the same order. The model decides what they mean.
        model.submitAppraise(userId, videoId, appraiseType, this);

    }

    @Override
    public void submitAppraiseSuccess(String message, int videoId) {

        // The message and id from the model reach the view unchanged.
        view.submitAppraiseSuccess(message, videoId);

    }

    @Override
    public void submitOrDeleteFavorite(String userId, int videoId, int status) {

        model.submitOrDeleteFavorite(userId, videoId, status, this);

    }

    @Override
    public void submitOrDeleteFavoriteSuccess(String message, int status) {
        // The status value is passed into the view's second parameter without change.
        view.submitOrDeleteFavoriteSuccess(message, status);
    }

    @Override
    public void getLiveByMovie(String movieId) {

        model.getLiveByMovie(movieId, this);

    }

    @Override
    public void getLiveByMovieSuccess(LiveByMovieResult liveByMovieResult) {
        view.getLiveByMovieSuccess(liveByMovieResult);
    }




    /**
     * One path carries every failure. The from code names the source, for example 4 comment list,
     * 5 comment add/delete, 7 share comment, 9 QR code, so the view can react per request.
     */
    @Override
    public void onFailed(String errorMessage, int from) {
        view.onFailed(errorMessage, from);
    }

    /**
     * 影片评论
     */
    @Override
    public void geMovietDetailCommentData(String movieId, GetDetailCommentBody body) {

        // The interface name is spelled geMoviet, but the model method it calls is
        // getMovieDetailCommentData.
        model.getMovieDetailCommentData(movieId, body, this);

    }

    @Override
    public void getMovieDetailCommentDataSuccess(DetailCommentResult detailCommentResult) {
        view.getMovieDetailCommentDataSuccess(detailCommentResult);
    }

    /**
     * 影片评论的点赞 , 取消点赞
     */
    @Override
    public void addOrDelComment(String commentId, GetAddOrDelCommentBody body) {

        model.addOrDelComment(commentId, body, this);

    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult) {

        view.getAddOrDelCommentSuccess(addOrDelCommentResult);
    }



    /**
     * 视频分享评论
     */
    @Override
    public void commitCommentShare(CommitCommentShareBody body) {

        model.commitCommentShare(body, this);

    }

    @Override
    public void getCommentShareSuccess(CommentShareResult result) {

        // The view names this step commitCommentShareSuccess, not getCommentShareSuccess.
        view.commitCommentShareSuccess(result);

    }

    @Override
    public void getShareQrCode(int  content_id) {

        model.getShareQrCode(content_id, this);

    }

    @Override
    public void getShareQrCodeSuccess(ShareQrCodeEntity shareQrCodeEntity) {
        view.getShareQrCodeSuccess(shareQrCodeEntity);
    }

    @Override
    public void joinChannel(JoinChannelBody joinChannelBody) {
        model.joinChannel(joinChannelBody, this);
    }

    @Override
    public void joinChannelSuccess(JoinChannelEntity joinChannelEntity) {
        view.joinChannelSuccess(joinChannelEntity);
    }

    @Override
    public void onMoviePersonListSuccess(MoviePersonListForDetailEntity mpl) {

        view.onMoviePersonListSuccess(mpl);
    }

    @Override
    public void getMoviePersonList(String offset, int id, int limit) {
        // The argument order offset, id, limit is kept as is for the model.
        model.getMoviePersonList(offset, id, limit, this);
    }
}
