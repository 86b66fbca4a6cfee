/*
 * Relays a successful international-user request to the listener's onGetInternationalDataSuccess,
 * passing the UserResult as received.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class InternationalUserCallback extends ObserverCallback<UserResult> {
    final MineModelImpl model;
    final OnMineListener listener;

    InternationalUserCallback(MineModelImpl aModel,final OnMineListener listener){
        model = aModel;
        this.listener  = listener;
    }



    @Override
    public void onSuccess(UserResult result) {
        listener.onGetInternationalDataSuccess(result);
    }

    @Override
    public void onFailed(String message) {

    }
}
