/*
 * Forwards the app-version response to OnMainCallBack when the HTTP status is successful,
 * otherwise it does nothing.
 */
package com.belrafen.cinema.pad.activity.main.mode;

import com.belrafen.cinema.pad.entity.AppInfoEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewAppCallback implements Callback<AppInfoEntity> {

    final MainModeImpl impl;
    final OnMainCallBack callBack;
    NewAppCallback(MainModeImpl impl, OnMainCallBack onMainCallBack) {
        this.impl = impl;
        this.callBack = onMainCallBack;
    }

    @Override
    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
        // Non-2xx responses are dropped. A successful response with an empty body passes null on
        // to getNewApp.
        if (response.isSuccessful()) {
            AppInfoEntity appInfoEntity = response.body();
            callBack.getNewApp(appInfoEntity);
        }
    }

    /**
     * Network failures are not reported, so the caller gets no callback.
     */
    @Override
    public void onFailure(Call<AppInfoEntity> call, Throwable t) {

    }
}
