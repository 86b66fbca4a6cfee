/*
 * Sends the channel-list, join and random-join requests through RequestManager. Each method
 * returns at once, and the result later reaches the caller's callback through a new observer that
 * wraps this mode and that callback, one observer per request.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByTypeCallback;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.network.RequestManager;

/**
 * 获取最热和最新的频道
 */
public class GetChannelByTypeModeImpl implements GetChannelByTypeMode {
    @Override
    public void getChannelByType(String type, String keyword, int page, int pageSize, GetChannelByTypeCallback callback) {
        // The keyword and paging values are passed through unchanged.
        RequestManager.get_channels_by_type(type, keyword, page, pageSize, new GetChannelByTypeObserver(this, callback));
    }

    @Override
    public void joinChannel(JoinChannelBody joinChannelBody, GetChannelByTypeCallback callback) {
        RequestManager.join_channel(joinChannelBody, new JoinChannelObserver(this, callback));
    }

    @Override
    public void randomChannel(GetChannelByTypeCallback callback) {
        RequestManager.random_channel(new RandomChannelObserver(this, callback));
    }
}
