/*
 * Relays the exchange-info request's outcome to an OnSearchCallBack: a parsed ExchangeMsgResult
 * goes to getExchangeMsgSuccess, and any failure becomes a plain loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * desc   : 获取兑换信息结果回调类
 */
class ExchangeMsgObserver extends ObserverCallback<ExchangeMsgResult> {

    ExchangeMsgObserver(SearchModeImpl modeImpl, OnSearchCallBack callBack) {
        this.modeImpl = modeImpl;
        this.callback = callBack;
    }

    final SearchModeImpl modeImpl;
    final OnSearchCallBack callback;

    @Override
    public void onSuccess(ExchangeMsgResult result) {
        callback.getExchangeMsgSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // The failure text is dropped here, so the callback only learns that loading failed.
        callback.loadingError();
    }
}
