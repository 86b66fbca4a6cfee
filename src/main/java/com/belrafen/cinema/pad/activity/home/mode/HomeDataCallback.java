/*
 * Feeds the main home data request's outcome to an OnCallBackHomeLister: a HomeResult goes to
 * onGetHomeDataSuccess, and a failure is logged and sent to onFailure.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Log;

class HomeDataCallback extends ObserverCallback<HomeResult> {
    final HomeModeImpl homeModeImpl;
    final OnCallBackHomeLister lister;

    HomeDataCallback(HomeModeImpl homeModeImpl, OnCallBackHomeLister lister) {
        this.homeModeImpl = homeModeImpl;
        this.lister = lister;
    }

    @Override
    public void onSuccess(HomeResult data) {
        lister.onGetHomeDataSuccess(data);
    }

    @Override
    public void onFailed(String error) {
        Log.e("4444" , "home fail");
        // The error text is discarded here, as onFailure takes no argument.
        lister.onFailure();
    }
}
