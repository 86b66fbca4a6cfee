/*
 * Forwards the RandomChannelResult response to randomChannel on a GetChannelByTypeCallback, and
 * signals onFailure if the request fails.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByTypeCallback;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class RandomChannelObserver extends ObserverCallback<RandomChannelResult> {

    RandomChannelObserver(GetChannelByTypeModeImpl modeImpl, GetChannelByTypeCallback callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    final GetChannelByTypeModeImpl modeImpl;
    final GetChannelByTypeCallback callback;

    @Override
    public void onSuccess(RandomChannelResult result) {
        callback.randomChannel(result);
    }

    @Override
    public void onFailed(String msg) {
        // Drops the message, unlike JoinChannelObserver, which reports it through joinFailed on
        // the same callback type.
        callback.onFailure();
    }
}
