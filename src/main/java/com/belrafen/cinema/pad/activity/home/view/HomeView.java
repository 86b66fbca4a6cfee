/*
 * Callback contract through which home-screen loaders hand each fetched result to the screen: home
 * content, daily and prevue lists, banners, watch history, favorites, auto-redirect status and
 * equipment count. getError is the one failure path.
 */
package com.belrafen.cinema.pad.activity.home.view;

import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeResult;

public interface HomeView {

    void getHomeData(HomeResult homeData);
    void getDailyAndPrevueData(HomeDailyAndPrevueResult dailyAndPrevueDate);
    void getDailyAndPrevueV2(HomeResult homeData);
    void getBannerDate(BannerResult bannerResult);
    void getHistoryMovies(HistoryResult historyResult);
    void getCollectMovies(FavoriteResult favoriteResult);
    /**
     * Takes no argument, so an implementer cannot tell which of the requests failed.
     */
    void getError();
    void getAutoRedirectStatus(AutoRedirectResult autoRedirectResult);
    void onGetEquipmentCount(EquipmentStatusResult equipmentStatusResult);
}
