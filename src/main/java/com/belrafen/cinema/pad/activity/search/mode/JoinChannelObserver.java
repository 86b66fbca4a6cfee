/*
 * Reports the result of joining a channel to a GetChannelByTypeCallback: the JoinChannelEntity
 * goes to joinChannel, and on failure the error message goes to joinFailed.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByTypeCallback;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class JoinChannelObserver extends ObserverCallback<JoinChannelEntity> {

    JoinChannelObserver(GetChannelByTypeModeImpl modeImpl, GetChannelByTypeCallback callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    final GetChannelByTypeModeImpl modeImpl;
    final GetChannelByTypeCallback callback;


    @Override
    public void onSuccess(JoinChannelEntity result) {
        callback.joinChannel(result);
    }

    @Override
    public void onFailed(String msg) {
        // This is the only observer on GetChannelByTypeCallback that keeps msg, which lets the
        // caller show the failure text.
        callback.joinFailed(msg);
    }
}
