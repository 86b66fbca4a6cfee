/*
 * Implements HomeMode by turning each call into a RequestManager request paired with a new
 * callback object that wraps this instance and the given lister. The class keeps no fields of its
 * own, so nothing carries over between calls. Each callback routes its success to one listener
 * method and any failure to onFailure.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.network.RequestManager;

/**
 * HomeMode的实现类
 */

public class HomeModeImpl implements HomeMode {


    @Override
    public void getHomeData(String userId, int category, int page, OnCallBackHomeLister lister) {
        // A new callback per call keeps each request bound to the lister it was made with.
        RequestManager.home(userId, category, page, new HomeDataCallback(this, lister) );
    }

    @Override
    public void getDailyAndPrevueData(String categoryKey, OnCallBackHomeLister lister) {
        RequestManager.get_daily_and_prevue(categoryKey, new DailyAndPrevueCallback(this, lister));
    }

    @Override
    public void getAutoRedirectStatus(OnCallBackHomeLister lister) {

        RequestManager.get_auto_redirect_status(new AutoRedirectStatusCallback(this, lister));
    }

    @Override
    public void getDailyAndPrevueV2(String start_time, String show_type, OnCallBackHomeLister lister) {
        RequestManager.get_daily_and_prevue_v2(start_time, show_type, new DailyAndPrevueV2Callback(this, lister));

    }

    @Override
    public void getEquipmentCount(String device_id, OnCallBackHomeLister lister) {
        RequestManager.get_equipment_count(device_id, new EquipmentCountCallback(this, lister));
    }


    @Override
    public void getCollectMovies(String userid, int pageNum, int pageSize, OnCallBackHomeLister lister) {
        // Favorites and play records take the same userid and paging arguments, passed unchanged
        // to RequestManager.
        RequestManager.user_movie_favorite(userid, pageNum, pageSize, new CollectMoviesCallback(this, lister));
    }

    @Override
    public void getHistoryMovies(String userid, int pageNum, int pageSize, OnCallBackHomeLister lister) {
        RequestManager.user_movie_play_record(userid, pageNum, pageSize, new HistoryMoviesCallback(this, lister));
    }
}
