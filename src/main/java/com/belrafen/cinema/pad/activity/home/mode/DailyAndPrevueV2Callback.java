/*
 * Returns the second daily-and-prevue request's outcome to an OnCallBackHomeLister, delivering a
 * HomeResult to getDailyAndPrevueV2 or calling onFailure.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class DailyAndPrevueV2Callback extends ObserverCallback<HomeResult> {
    final HomeModeImpl homeModeImpl;
    final OnCallBackHomeLister lister;

    DailyAndPrevueV2Callback(HomeModeImpl homeModeImpl, OnCallBackHomeLister lister) {
        this.homeModeImpl = homeModeImpl;
        this.lister = lister;
    }

    @Override
    public void onSuccess(HomeResult data) {
        // The payload type matches the home data request, but it goes to getDailyAndPrevueV2
        // rather than onGetHomeDataSuccess, so the two results stay apart.
        lister.getDailyAndPrevueV2(data);
    }

    @Override
    public void onFailed(String error) {
        lister.onFailure();
    }
}
