/*
 * Returns the equipment-count request's outcome to an OnCallBackHomeLister: an
 * EquipmentStatusResult goes to onGetEquipmentCount, and a failure is logged and then reported
 * through onFailure.
 */
package com.belrafen.cinema.pad.activity.home.mode;

import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Log;

class EquipmentCountCallback extends ObserverCallback<EquipmentStatusResult> {
    final HomeModeImpl homeModeImpl;
    final OnCallBackHomeLister lister;

    EquipmentCountCallback(HomeModeImpl homeModeImpl, OnCallBackHomeLister lister) {
        this.homeModeImpl = homeModeImpl;
        this.lister = lister;
    }

    @Override
    public void onFailed(String error) {
        Log.e("4444", "getEquipmentCount fail");
        // The error string is not passed on, so the lister only learns that some home request
        // failed.
        lister.onFailure();
    }

    @Override
    public void onSuccess(EquipmentStatusResult data) {
        lister.onGetEquipmentCount(data);

    }
}
