/*
 * Declares the home screen's data requests. Each takes an OnCallBackHomeLister and returns
 * nothing, so every result or failure arrives later through that listener rather than as a return
 * value.
 */
package com.belrafen.cinema.pad.activity.home.mode;

/**
 * 首页数据接口，所有结果通过 lister 回调给上层
 */

public interface HomeMode {
    void getHomeData(String userId ,int category, int page, OnCallBackHomeLister lister);
    //获取历史观影记录 [userid 用户id]， [page 页数]，
    void getHistoryMovies(String userid , int pageNum , int pageSize , OnCallBackHomeLister lister);
    //收藏的电影
    void getCollectMovies(String userid , int pageNum , int pageSize , OnCallBackHomeLister lister);

    /**
     * Results for this request arrive at onGetDailyAndPrevueData, while the V2 variant below
     * reports through getDailyAndPrevueV2.
     */
    void getDailyAndPrevueData(String categoryKey, OnCallBackHomeLister lister);

    /**
     * 获取首页自动跳转状态
     * @param lister lister
     */
    void getAutoRedirectStatus(OnCallBackHomeLister lister);

    /**
     * show_type 展示类型
     */
    void getDailyAndPrevueV2(String start_time, String show_type, OnCallBackHomeLister lister);

    /**
     * 获取设备数量
     */
    void getEquipmentCount(String device_id, OnCallBackHomeLister lister);
}
