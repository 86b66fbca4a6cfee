/*
 * Carries the daily-and-prevue request outcome back to an OnCallBackHomeLister: a
 * HomeDailyAndPrevueResult goes to onGetDailyAndPrevueData, and a failure is logged and then
 * reported through the shared onFailure.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Log;

class DailyAndPrevueCallback extends ObserverCallback<HomeDailyAndPrevueResult> {
    final HomeModeImpl homeModeImpl;
    final OnCallBackHomeLister lister;

    DailyAndPrevueCallback(HomeModeImpl homeModeImpl, OnCallBackHomeLister lister) {
        this.homeModeImpl = homeModeImpl;
        this.lister = lister;
    }

    @Override
    public void onSuccess(HomeDailyAndPrevueResult data) {
        lister.onGetDailyAndPrevueData(data);
    }

    @Override
    public void onFailed(String error) {
        Log.e("4444", "getDailyAndPrevueData fail");
        // Every home callback calls this same onFailure, so the listener sees no difference
        // between this failure and any other.
        lister.onFailure();
    }
}
