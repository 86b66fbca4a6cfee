/*
 * Connects the channel-by-type request to a GetChannelByTypeCallback. On success it passes the
 * GetChannelByTypeResult to getChannelByType, and on error it calls onFailure.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByTypeCallback;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class GetChannelByTypeObserver extends ObserverCallback<GetChannelByTypeResult> {

    GetChannelByTypeObserver(GetChannelByTypeModeImpl modeImpl, GetChannelByTypeCallback callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    final GetChannelByTypeModeImpl modeImpl;
    final GetChannelByTypeCallback callback;

    @Override
    public void onSuccess(GetChannelByTypeResult result) {
        callback.getChannelByType(result);
    }

    @Override
    public void onFailed(String msg) {
        // JoinChannelObserver uses the same callback type but forwards the error text; here it is
        // discarded and only onFailure is signalled.
        callback.onFailure();
    }
}
