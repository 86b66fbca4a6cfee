/*
 * Relays a successful user-info request to the listener's getUserInfoSuccess, passing the
 * UserResult unchanged.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class UserInfoCallback extends ObserverCallback<UserResult> {
    final MineModelImpl model;
    final OnMineListener listener;

    UserInfoCallback(MineModelImpl aModel,final OnMineListener listener){
        model = aModel;
        this.listener  = listener;
    }


    @Override
    public void onSuccess(UserResult mresult) {
        listener.getUserInfoSuccess(mresult);
    }

    @Override
    public void onFailed(String message) {

    }
}
