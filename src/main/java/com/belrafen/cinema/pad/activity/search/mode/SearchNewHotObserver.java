/*
 * Delivers the hot-search SearchNewEntity to getSearchHotValueSuccess on OnSearchNewCallBack; when
 * the request fails, the message goes to loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * description : 搜索页面获取搜索页面热词和推荐热词数据
 */
class SearchNewHotObserver extends ObserverCallback<SearchNewEntity> {
    SearchNewHotObserver(SearchNewModeImpl modeImpl, OnSearchNewCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchNewModeImpl modeImpl;
    final OnSearchNewCallBack callback;

    @Override
    public void onSuccess(SearchNewEntity result) {
        callback.getSearchHotValueSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // SearchHotValueObserver is the counterpart for OnSearchCallBack and drops this message.
        callback.loadingError(msg);
    }
}
