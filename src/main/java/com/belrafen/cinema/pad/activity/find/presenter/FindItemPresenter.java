/*
 * Actions a find item screen asks of its presenter: load comments, record a share, load a value
 * list and fetch a trailer URL. None of them returns a value; results arrive asynchronously.
 */
package com.belrafen.cinema.pad.activity.find.presenter;

import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;

public interface FindItemPresenter {
    void getMovieDetailCommentData(String fileId, GetDetailCommentBody GetDetailCommentBody);
    void addShareRecord(CommitCommentShareBody commitCommentShareBody);
    void loadValueByTypeList(String startRecord, String value,int type, int startPage, int pageSize);
    void getTraillerPlayUrl(String movieId, String userId);
}
