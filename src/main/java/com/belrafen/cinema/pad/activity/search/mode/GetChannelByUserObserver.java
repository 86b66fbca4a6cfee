/*
 * Returns the user's channel data to a GetChannelByUserCallback: a CreateChannelHistoryEntity
 * success goes to getChannelByUser, and any failure calls onFailure.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByUserCallback;
import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class GetChannelByUserObserver extends ObserverCallback<CreateChannelHistoryEntity> {

    GetChannelByUserObserver(GetChannelByUserModeImpl modeImpl, GetChannelByUserCallback callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    final GetChannelByUserModeImpl modeImpl;
    final GetChannelByUserCallback callback;


    @Override
    public void onSuccess(CreateChannelHistoryEntity result) {
        // The entity is forwarded as received, without inspection.
        callback.getChannelByUser(result);
    }

    @Override
    public void onFailed(String msg) {
        // The message argument is not passed on, so the callback cannot show why the request
        // failed.
        callback.onFailure();
    }
}
