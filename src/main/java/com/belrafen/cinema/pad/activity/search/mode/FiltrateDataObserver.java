/*
 * Forwards the filter-options response to the search callback: a FiltrateResult is handed
 * unchanged to getFiltrateDataSuccess, while a failed request only triggers loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.filtrate.FiltrateResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取筛选数据的接口回调类
 */
class FiltrateDataObserver extends ObserverCallback<FiltrateResult> {

    FiltrateDataObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(FiltrateResult result) {
        callback.getFiltrateDataSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // msg is not forwarded, so this failure looks the same as a failure of the other
        // OnSearchCallBack requests.
        callback.loadingError();
    }
}
