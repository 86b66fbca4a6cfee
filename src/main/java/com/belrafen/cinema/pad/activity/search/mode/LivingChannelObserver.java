/*
 * Hands the ChannelOnlineListEntity response to getLivingChannelSuccess on the search callback,
 * and reports a failed request through loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * desc   : 获取正在直播的频道列表
 */
class LivingChannelObserver extends ObserverCallback<ChannelOnlineListEntity> {

    LivingChannelObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onFailed(String msg) {
        // The error text is dropped; the callback only learns that a failure happened.
        callback.loadingError();
    }

    @Override
    public void onSuccess(ChannelOnlineListEntity result) {
        callback.getLivingChannelSuccess(result);
    }
}
