/*
 * Hands the WordsSearchResult from the search-words request to getSearchEntrySuccess on
 * OnSearchNewCallBack; on failure it forwards the error message to loadingError(msg).
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * description :获取搜索页面搜索界面新数据
 */
class SearchNewEntryObserver extends ObserverCallback<WordsSearchResult> {

    SearchNewEntryObserver(SearchNewModeImpl modeImpl, OnSearchNewCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchNewModeImpl modeImpl;
    final OnSearchNewCallBack callback;

    @Override
    public void onSuccess(WordsSearchResult result) {
        callback.getSearchEntrySuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // Passing msg lets the caller show the failure text instead of a generic error.
        callback.loadingError(msg);
    }
}
