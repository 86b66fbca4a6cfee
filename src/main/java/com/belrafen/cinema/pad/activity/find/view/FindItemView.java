/*
 * Callback contract the find-item screen implements to receive category detail, movie comment
 * data, share-record results and trailer play URLs. Comment loading has its own failure method
 * alongside the general onFailure.
 */
package com.belrafen.cinema.pad.activity.find.view;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetailEntity;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;

public interface FindItemView {

    void getValueByTypeSuccess(RenewCategoryDetailEntity detailEntity);

    void onFailure();

    void getMovieDetailCommentDataSuccess(DetailCommentResult detailCommentResult);

    void getMovieDetailCommentDataFailed();

    void addShareRecordSuccess(CommentShareResult commentShareResult);

    void getTraillerPlayUrlSuccess(TraillerPlayUrlResult traillerPlayUrlResult);
}
