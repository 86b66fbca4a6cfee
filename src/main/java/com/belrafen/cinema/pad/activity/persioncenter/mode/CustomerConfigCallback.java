/*
 * Relays the outcome of a customer-config request to an OnMineListener. On success the
 * AboutMeResult goes unchanged to getCustomerConfigSuccess; on failure the message goes to
 * onFailed.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class CustomerConfigCallback extends ObserverCallback<AboutMeResult> {
    final MineModelImpl model;
    final OnMineListener listener;

    CustomerConfigCallback(MineModelImpl aModel,final OnMineListener listener){
        model = aModel;
        this.listener  = listener;
    }



    @Override
    public void onSuccess(AboutMeResult mResult) {
        listener.getCustomerConfigSuccess(mResult);
    }

    @Override
    public void onFailed(String message) {
        listener.onFailed(message);
    }
}
