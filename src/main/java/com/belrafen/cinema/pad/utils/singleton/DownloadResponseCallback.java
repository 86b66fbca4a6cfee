/*
 * Handles the HTTP result of a file download and reports it through a DownLoadCallBack. A
 * transport failure is reported at once. A received response goes to an RxJava stream that writes
 * the body on the IO scheduler with PumpkinGlobal.writeBodyToFile, keyed by the session id, and
 * then reports success with that id or reports failure.
 */
package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载文件并通过DownLoadCallBack回调结果
 */
class DownloadResponseCallback implements Callback<ResponseBody> {

    final PumpkinGlobal.DownLoadCallBack callback;
    final PumpkinGlobal global;
    final String sessionId;

    DownloadResponseCallback(PumpkinGlobal global, String sessionId, PumpkinGlobal.DownLoadCallBack callback) {
        this.global = global;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        BelrafenLogUtil.d("MQTTClient", "下载异常：" + t.toString());
        callback.downloadFailed();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // The callback methods are called inside this emitter body, so they run on an IO thread.
        // observeOn only moves DownloadObserver's events to the main thread. An exception thrown
        // here reaches DownloadObserver.onError, which also reports failure.
        io.reactivex.Observable
                .create((ObservableOnSubscribe<Boolean>) e -> {
                    if (response.isSuccessful()) {
                        boolean writeFile = global.writeBodyToFile(response.body(), sessionId);
                        if (writeFile) {
                            callback.downloadSuccess(sessionId);
                        } else {
                            callback.downloadFailed();
                        }
                        BelrafenLogUtil.d("MQTTClient", "下载成功:" + writeFile);
                    } else {
                        BelrafenLogUtil.d("MQTTClient", "下载失败");
                        callback.downloadFailed();
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver(this));

    }

}
