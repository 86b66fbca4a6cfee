/*
 * Implements FindItemModel by handing each request to a static RequestManager method, together
 * with a new callback object that wraps this model and the caller's listener. The class has no
 * fields, so no state is kept between calls. Results come back later through the callback, not as
 * return values.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;
import com.belrafen.cinema.pad.network.RequestManager;

public class FindItemModelImpl implements FindItemModel {

    @Override
    public void addShareRecord(CommitCommentShareBody commitCommentShareBody, final OnCallBackFindItemListener onCallBackFindItemListener) {
        RequestManager.add_share_record(commitCommentShareBody, new ShareRecordCallback(this, onCallBackFindItemListener));
    }

    @Override
    public void getMovieDetailCommentData(String fileId, GetDetailCommentBody getDetailCommentBody, final OnCallBackFindItemListener onCallBackFindItemListener) {
        RequestManager.get_criticism_by_movie(fileId, getDetailCommentBody, new DetailCommentCallback(this, onCallBackFindItemListener));
    }

    @Override
    public void getTraillerPlayUrlSuccess(String userId, String movieId, final OnCallBackFindItemListener onCallBackFindItemListener) {
        RequestManager.get_trailler_play_url(userId, movieId, new TraillerUrlCallback(this, onCallBackFindItemListener));
    }

    @Override
    public void loadValueByTypeList(String startRecord, String sortType, int recordSum, int type, int key, final OnCallBackFindItemListener onCallBackFindItemListener) {

        // Arguments reach RequestManager unchanged and in the order received. FindItemModel gives
        // the third and fourth parameters different names, so position, not name, decides what
        // each value means.
        RequestManager.loadValueByTypeList(startRecord, sortType, recordSum, type, key, new ValueByTypeCallback(this, onCallBackFindItemListener));
    }
}
