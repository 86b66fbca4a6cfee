/*
 * Defines the screen-side methods the presenter calls with results. There is one success method
 * for each request, plus a single onFailed for all failures.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view;

import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;

public interface MovieDetailView {

    void getMovieDetailSuccess(MovieDetailResult movieDetailResult);

    void getRecommendMoviesSuccess(MoviesResult recommendVideoResult);

    void submitAppraiseSuccess(String message, int videoId);

    /**
     * The second int holds the status value the presenter received, passed under the name videoId.
     */
    void submitOrDeleteFavoriteSuccess(String message, int videoId);

    void getLiveByMovieSuccess(LiveByMovieResult liveByMovieResult);

    void getMovieDetailCommentDataSuccess(DetailCommentResult result);

    void getAddOrDelCommentSuccess(AddOrDelCommentResult result);

    void commitCommentShareSuccess(CommentShareResult result);

    /**
     * The from code names the failed request, for example 4, 5, 7 or 9 from the model's observers.
     */
    void onFailed(String errorMessage, int from);

    void getShareQrCodeSuccess(ShareQrCodeEntity shareQrCodeEntity);

    void joinChannelSuccess(JoinChannelEntity joinChannelEntity);

    void onMoviePersonListSuccess(MoviePersonListForDetailEntity moviePersonListForDetailEntity);

}
