/*
 * Forwards the WordsSearchResult response to getSearchEntrySuccess on OnSearchCallBack, and
 * signals loadingError on failure.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * desc   : 获取搜索页面搜索界面新数据
 */
class SearchEntryObserver extends ObserverCallback<WordsSearchResult> {

    SearchEntryObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(WordsSearchResult result) {
        callback.getSearchEntrySuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // SearchNewEntryObserver handles the same result type for OnSearchNewCallBack and keeps
        // the message, but here it is dropped.
        callback.loadingError();
    }
}
