/*
 * Handles the log-settings response. It saves the push interval count, the push interval time and
 * the package-collection flag, then configures the logging client with those values.
 */
package com.belrafen.cinema.pad.activity.splash;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.request.LogSetMode;
import cn.belrafen.vclog.request.LogSetResult;

import com.belrafen.vcinemalibrary.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取 log 配置 callback
 *
 */
class LogSetCallback implements Callback<LogSetResult> {

    final SplashActivity activity;

    LogSetCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LogSetResult> call, Response<LogSetResult> response) {
        // A failed HTTP response, a missing body or a missing result writes nothing, so earlier
        // saved settings stay as they are.
        if (response.isSuccessful()) {
            LogSetResult result = response.body();
            if (result != null && result.result != null) {
                SPUtils.getInstance().saveInt("LOG_SEND_NUM", result.result.push_interval_number);
                SPUtils.getInstance().saveInt("LOG_SEND_TIME", result.result.push_interval_time);
                SPUtils.getInstance().saveBoolean("LOG_SEND_PACKAGEL_NAMES", result.result.collect_app_package);
                // 配置 log 上传
                LogSetMode logSetMode = result.result;
                // The logging client also gets current_time, which is not written to SPUtils.
                VCLogGlobal.getInstance().configure(logSetMode.push_interval_number, logSetMode.push_interval_time, logSetMode.current_time);
            }
        }
    }

    @Override
    public void onFailure(Call<LogSetResult> call, Throwable t) {

    }
}
