/*
 * Contract for fetching personal-center data. Each method starts a request and reports its result
 * later through the given OnMineListener instead of returning it.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

public interface IMineModel {
    /**
     * 获取个人信息
     */
    void getUserInfo(String userId, final OnMineListener mLoginFinishedListener);

    /**
     * 获取个人积分
     */
    void getUserPoints(String userId, final OnMineListener mLoginFinishedListener);

    void getCustomerConfig(String userId, final OnMineListener mOnMineListener);

    /**
     * 获取国际化会员数据
     */
    void getInternationalUserData(String code, OnMineListener listener);
}
