/*
 * Relays the auto-redirect status request's outcome to an OnCallBackHomeLister: a result goes to
 * getAutoRedirectStatus, and any failure goes to onFailure.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class AutoRedirectStatusCallback extends ObserverCallback<AutoRedirectResult> {
    final HomeModeImpl homeModeImpl;
    final OnCallBackHomeLister lister;

    AutoRedirectStatusCallback(HomeModeImpl homeModeImpl, OnCallBackHomeLister lister) {
        this.homeModeImpl = homeModeImpl;
        this.lister = lister;
    }

    @Override
    public void onSuccess(AutoRedirectResult data) {
        // The result is handed over unchanged, so the lister must handle whatever RequestManager
        // delivers.
        lister.getAutoRedirectStatus(data);
    }

    @Override
    public void onFailed(String error) {
        lister.onFailure();
    }
}
