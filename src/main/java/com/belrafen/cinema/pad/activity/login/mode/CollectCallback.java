/*
 * Adapts a favorites response to the login screen callback: a successful FavoriteResult goes to
 * onGetCollectSuccess, and an error string goes to the shared onFailure.
 */
package com.belrafen.cinema.pad.activity.login.mode;

import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 请求我的收藏数据回调
 */
class CollectCallback extends ObserverCallback<FavoriteResult> {
    final LoginModeImpl modeImpl;
    final OnLoginCallBack callback;

    CollectCallback(LoginModeImpl modeImpl, OnLoginCallBack callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(FavoriteResult result) {
        callback.onGetCollectSuccess(result);
    }

    @Override
    public void onFailed(String error) {
        // There is no favorites-specific failure hook, so errors share onFailure.
        callback.onFailure(error);
    }
}
