/*
 * Fetches one page of the user's created-channel history through RequestManager. A new observer
 * wrapping this mode delivers the result to the given callback.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByUserCallback;
import com.belrafen.cinema.pad.network.RequestManager;

/**
 * 我发起的频道
 */
public class GetChannelByUserModeImpl implements GetChannelByUserMode {
    @Override
    public void getChannelByUser(int page, int pageSize, GetChannelByUserCallback callback) {
        RequestManager.getCreateChannelHistory(page, pageSize, new GetChannelByUserObserver(this, callback));
    }
}
