/*
 * Handles the splash config reply: it hands the response to the app-wide config handler, and if
 * the reply came from cache it fetches the config again in the background. It then applies the
 * splash content and sends message 200 to the activity handler, or 201 on failure.
 */
package com.belrafen.cinema.pad.activity.splash;

import com.belrafen.cinema.pad.entity.config.ConfigResult;
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack;
import com.belrafen.cinema.pad.utils.singleton.ConfigResultCallBack;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for the splash config request.
 */
class SplashConfigCallback extends BaseRetrofitCallBack<ConfigResult> {

    private final SplashActivity activity;

    SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NotNull Call<ConfigResult> call,
                          @NotNull Response<ConfigResult> response,
                          ConfigResult result) {
        // 启动页取到的配置交给全局配置应用（设备数上限、协议网页地址等），不必等首页再取一次
        new ConfigResultCallBack(PumpkinAppGlobal.getInstance()).onResponse(call, response);
        // isLaunched is true only when the isFromCache header is exactly the string true; a
        // missing header leaves it false.
        activity.isLaunched = "true".equals(response.headers().get("isFromCache"));

        if (activity.isLaunched) {
            // The fresh request runs on the activity's executor and its result goes to
            // PrefetchConfigCallback; exceptions while building or queuing it are only printed.
            Runnable prefetchTask = () -> {
                try {
                    Call<ConfigResult> prefetch = PumpkinAppGlobal.getInstance().getConfCall(false);
                    prefetch.enqueue(new PrefetchConfigCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            activity.executor.execute(prefetchTask);
        }

        if (result != null && result.content != null) {
            // Message 200 is sent from the completion callback, after the splash content has been
            // applied.
            activity.applySplashContent(result.content.splash_info,
                    () -> activity.handler.sendEmptyMessage(200));
        } else {
            activity.handler.sendEmptyMessage(200);
        }
    }

    @Override
    public void onFailureWithErrorMessage(@NotNull String error,
                                          @NotNull Call<ConfigResult> call,
                                          @NotNull Throwable throwable) {
        super.onFailureWithErrorMessage(error, call, throwable);
        activity.handler.sendEmptyMessage(201);
    }
}
