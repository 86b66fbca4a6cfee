/*
 * Loads a page of expiry list data or a trailer play URL, reporting each result to the given
 * listener.
 */
package com.belrafen.cinema.pad.activity.expire.model;

public interface IExpireModel {
    void loadExpireDataList(String categoryId,int page_cnt,int pageNum,OnCallBackExpireListener listener);

    void getTraillerPlayUrl(String movieId, String fileId, OnCallBackExpireListener listener);
}
