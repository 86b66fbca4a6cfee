/*
 * Retrofit callback for the first-level configuration request. A successful response with a body
 * and content is posted to the PumpkinAppGlobal handler as MESSAGE_CONF_FIRST. Every other outcome
 * goes through onFailure.
 */
package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.config.ConfigResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 配置接口回调：结果交给主线程的 handler 应用，失败时通知配置监听器
 */
public class ConfigResultCallBack implements Callback<ConfigResult> {

    final PumpkinAppGlobal global;

    public ConfigResultCallBack(PumpkinAppGlobal global) {
        this.global = global;
    }

    @Override
    public void onResponse(Call<ConfigResult> call, Response<ConfigResult> response) {
        ConfigResult result = response.body();
        if (response.isSuccessful() && result != null && result.content != null) {
            global.handler.obtainMessage(PumpkinAppGlobal.MESSAGE_CONF_FIRST, result.content).sendToTarget();
        } else {
            // HTTP errors and empty bodies take the same path as a network failure: they clear
            // isGetConfDataSuccess and notify the listener, with the HTTP status in the message.
            onFailure(call, new IllegalStateException("conf response " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<ConfigResult> call, Throwable t) {
        BelrafenLogUtil.e("PumpkinAppGlobal", "getConfig failed: " + t.getMessage());
        // The flag is cleared before the listener runs, so the listener already sees the failed
        // state.
        PumpkinAppGlobal.isGetConfDataSuccess = false;
        if (global.onRequestConfDataListener != null) {
            global.onRequestConfDataListener.onGetConfDataFail();
        }
    }
}
