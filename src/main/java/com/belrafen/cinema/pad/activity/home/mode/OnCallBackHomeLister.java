package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeResult;

/**
 * HomeMode回调的接口，用于和 presenter 层进行通信
 *
 */

public interface OnCallBackHomeLister {

    //获取首页展示数据
    void onGetHomeDataSuccess(HomeResult result);
    //获取每日推荐页面接口数据回调
    void onGetDailyAndPrevueData(HomeDailyAndPrevueResult result);

    //获取历史观影记录成功
    void onGetHistorySuccess(HistoryResult result);
    //获取收藏列表成功
    void onGetCollectSuccess(FavoriteResult result);

    //网络请求失败回调
    void onFailure();
    //获取自动跳转状态回调
    void getAutoRedirectStatus(AutoRedirectResult data);

    //获取 DailyAndPrevueV2 数据回调
    void getDailyAndPrevueV2(HomeResult result);


    //获取设备数量回调
    void onGetEquipmentCount(EquipmentStatusResult result);

    //首页轮播图
    void onGetBannerDataSuccess(BannerResult result);
}
