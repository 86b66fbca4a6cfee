/*
 * Passes the SearchNewEntity response to getSearchHotValueSuccess on OnSearchCallBack, with
 * loadingError on failure.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * desc   : 搜索页面获取搜索页面热词和推荐热词数据
 */
class SearchHotValueObserver extends ObserverCallback<SearchNewEntity> {

    SearchHotValueObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(SearchNewEntity result) {
        callback.getSearchHotValueSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // The failure path matches the other OnSearchCallBack observers: no message, only
        // loadingError.
        callback.loadingError();
    }
}
