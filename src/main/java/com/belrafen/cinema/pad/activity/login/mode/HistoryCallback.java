/*
 * Adapts a play history response to the login screen callback: a successful HistoryResult goes to
 * onGetHistorySuccess, and an error string goes to the shared onFailure.
 */
package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 请求历史记录数据回调
 */
class HistoryCallback extends ObserverCallback<HistoryResult> {
    final LoginModeImpl modeImpl;
    final OnLoginCallBack callback;

    HistoryCallback(LoginModeImpl modeImpl, OnLoginCallBack callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HistoryResult result) {
        callback.onGetHistorySuccess(result);
    }

    @Override
    public void onFailed(String error) {
        // There is no history-specific failure hook, so errors share onFailure.
        callback.onFailure(error);
    }
}
