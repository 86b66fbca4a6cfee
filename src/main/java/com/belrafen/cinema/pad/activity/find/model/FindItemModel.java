/*
 * Contract for the network calls behind one find item: loading comments for a file, recording a
 * share, loading a value list by type and fetching a trailer play URL. Each method takes the
 * listener that receives its result later, instead of returning one.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;

public interface FindItemModel {
    void getMovieDetailCommentData(String fileId, GetDetailCommentBody GetDetailCommentBody, OnCallBackFindItemListener onCallBackFindItemListener);
    void addShareRecord(CommitCommentShareBody commitCommentShareBody, OnCallBackFindItemListener onCallBackFindItemListener);
    void loadValueByTypeList(String startRecord, String value,int type, int pageSize, int key, OnCallBackFindItemListener onCallBackFindItemListener);
    void getTraillerPlayUrlSuccess(String userId, String movieId, OnCallBackFindItemListener onCallBackFindItemListener);
}
