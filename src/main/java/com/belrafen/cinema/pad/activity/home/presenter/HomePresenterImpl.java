/*
 * Connects the home view to the model layer: each request method forwards to a HomeModeImpl and
 * passes this presenter as the OnCallBackHomeLister, and each listener method hands the result to
 * the matching HomeView method. The presenter therefore sits on both sides of every request, and
 * the model reaches it only through the lister argument. Every failure, whatever the request, ends
 * in the single view.getError call.
 */
package com.belrafen.cinema.pad.activity.home.presenter;

import com.belrafen.cinema.pad.activity.home.mode.HomeMode;
import com.belrafen.cinema.pad.activity.home.mode.HomeModeImpl;
import com.belrafen.cinema.pad.activity.home.mode.OnCallBackHomeLister;
import com.belrafen.cinema.pad.activity.home.view.HomeView;
import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeResult;

/**
 *  HomePresenter 的实现
 */

public class HomePresenterImpl implements HomePresenter, OnCallBackHomeLister {

    /**
     * Created in the constructor and never replaced, so all requests share one HomeModeImpl.
     */
    private HomeMode mode;  //model 层
    /**
     * Must be non-null before any result arrives, since every callback calls it without a check.
     */
    private HomeView view;  //view 层

    public HomePresenterImpl(HomeView view) {
        mode = new HomeModeImpl();
        this.view = view;
    }

    @Override
    public void getHomeData(String userId ,int category, int page) {

        // Passing this makes onGetHomeDataSuccess or onFailure the receiver of the outcome.
        mode.getHomeData(userId, category, page, this);
    }

    @Override
    public void getHistoryMoives(String userid , int pageNum , int pageSize) {
        mode.getHistoryMovies(userid, pageNum, pageSize , this);
    }

    @Override
    public void getCollectMovies(String userid, int pageNum, int pageSize) {
        mode.getCollectMovies(userid, pageNum, pageSize, this);
    }

    @Override
    public void getDailyAndPrevueData(String categoryKey) {
        mode.getDailyAndPrevueData(categoryKey, this);
    }

    @Override
    public void onGetHomeDataSuccess(HomeResult result) {
        view.getHomeData(result);
    }

    @Override
    public void onGetDailyAndPrevueData(HomeDailyAndPrevueResult result) {
        view.getDailyAndPrevueData(result);
    }


    @Override
    public void onGetHistorySuccess(HistoryResult result) {
        view.getHistoryMovies(result);
    }

    @Override
    public void onGetCollectSuccess(FavoriteResult result) {
        view.getCollectMovies(result);
    }

    @Override
    public void onFailure() {
        // No request type or error text reaches the view, so it cannot tell which call failed.
        view.getError();
    }

    @Override
    public void onGetBannerDataSuccess(BannerResult result) {
        view.getBannerDate(result);
    }

    @Override
    public void getAutoRedirectStatus() {
        // The no-argument overload starts the request; the overload taking AutoRedirectResult
        // below receives its answer.
        mode.getAutoRedirectStatus(this);
    }

    @Override
    public void getAutoRedirectStatus(AutoRedirectResult data) {
        view.getAutoRedirectStatus(data);
    }

    @Override
    public void getDailyAndPrevueV2(String start_time, String show_type) {
        // As with auto-redirect, this overload sends the request and the HomeResult overload
        // receives it.
        mode.getDailyAndPrevueV2(start_time, show_type, this);
    }

    @Override
    public void getDailyAndPrevueV2(HomeResult result) {
        view.getDailyAndPrevueV2(result);
    }

    @Override
    public void getEquipmentCount(String device_id) {
        mode.getEquipmentCount(device_id, this);
    }

    @Override
    public void onGetEquipmentCount(EquipmentStatusResult result) {
        view.onGetEquipmentCount(result);
    }
}
