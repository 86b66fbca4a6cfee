/*
 * Receives the results of FindItemModel requests. Each success has its own method, but only the
 * comment request has a dedicated failure method. Share, value list and trailer URL failures all
 * arrive as onFailure.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetailEntity;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;

public interface OnCallBackFindItemListener {
    void getMovieDetailCommentDataSuccess(DetailCommentResult detailCommentResult);
    void getValueByTypeSuccess(RenewCategoryDetailEntity renewCategoryDetailEntity);
    void getTraillerPlayUrlSuccess(TraillerPlayUrlResult traillerPlayUrlResult);

    void getMovieDetailCommentDataFailed();
    void addShareRecordSuccess(CommentShareResult commentShareResult);
    void onFailure();

}
