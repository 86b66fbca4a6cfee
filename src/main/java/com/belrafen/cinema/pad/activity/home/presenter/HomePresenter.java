/*
 * Lists the home screen requests a caller can start; each returns nothing, as results arrive later
 * by callback.
 */
package com.belrafen.cinema.pad.activity.home.presenter;

/**
 * 首页 presenter 接口
 *
 */

public interface HomePresenter {
    void getHomeData(String userId ,int category, int page);
    void getHistoryMoives(String userid , int pageNum , int pageSize);
    void getCollectMovies(String userid , int pageNum , int pageSize);
    void getDailyAndPrevueData(String categoryKey);
    /**
     * Takes no arguments, so the request carries no user or device id from the caller.
     */
    void getAutoRedirectStatus();
    void getDailyAndPrevueV2(String start_time, String show_type);
    void getEquipmentCount(String device_id);

}
