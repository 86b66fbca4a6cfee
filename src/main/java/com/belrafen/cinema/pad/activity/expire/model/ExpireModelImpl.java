/*
 * Sends the two requests of the expiry screen through RequestManager, wrapping the caller's
 * listener in a callback that forwards the result. The list request passes an empty string as its
 * fourth argument.
 */
package com.belrafen.cinema.pad.activity.expire.model;

import com.belrafen.cinema.pad.network.RequestManager;

public class ExpireModelImpl implements IExpireModel {
    @Override
    public void loadExpireDataList(String categoryId, int page_cnt, int pageNum, OnCallBackExpireListener listener) {
        RequestManager.get_renew_recommend_trailers(categoryId,page_cnt,pageNum,"",new ExpireListCallback(this,listener));
    }

    @Override
    public void getTraillerPlayUrl(String movieId, String fileId, OnCallBackExpireListener listener) {
        RequestManager.get_trailler_play_url(movieId, fileId, new TraillerPlayUrlCallback(this,listener));
    }
}
