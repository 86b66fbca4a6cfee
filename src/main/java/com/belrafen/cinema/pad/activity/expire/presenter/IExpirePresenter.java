/*
 * Requests the view may issue: a page of the expiry list, or a trailer play URL.
 */
package com.belrafen.cinema.pad.activity.expire.presenter;

public interface IExpirePresenter {
    void loadExpireDataList(String categoryId,int page_cnt,int pageNum);
    void getTraillerPlayUrl(String movieId, String fileId);
}
