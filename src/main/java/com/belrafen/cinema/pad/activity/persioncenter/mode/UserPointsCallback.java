/*
 * Relays a successful user-points request to the listener's getUserPointsSuccess, passing the
 * UserPointsResult unchanged.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class UserPointsCallback extends ObserverCallback<UserPointsResult> {
    final MineModelImpl model;
    final OnMineListener listener;

    UserPointsCallback(MineModelImpl aModel,final OnMineListener listener){
        model = aModel;
        this.listener  = listener;
    }



    @Override
    public void onSuccess(UserPointsResult mresult) {
        listener.getUserPointsSuccess(mresult);
    }

    @Override
    public void onFailed(String message) {

    }
}
