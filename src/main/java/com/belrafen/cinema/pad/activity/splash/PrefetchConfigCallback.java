package com.belrafen.cinema.pad.activity.splash;

import com.belrafen.cinema.pad.entity.config.ConfigResult;
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for the config request repeated when the config came from cache; the result is ignored.
 */
class PrefetchConfigCallback extends BaseRetrofitCallBack<ConfigResult> {

    private final SplashConfigCallback parentCallback;

    PrefetchConfigCallback(SplashConfigCallback parent) {
        this.parentCallback = parent;
    }

    /**
     * No handler message is sent here. This response never moves the splash flow, which the cached
     * result has already driven.
     */
    @Override
    public void onSuccess(@NotNull Call<ConfigResult> call,
                          @NotNull Response<ConfigResult> response,
                          ConfigResult configResult) {
    }
}
