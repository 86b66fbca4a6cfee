/*
 * Receives the HTTP response for the splash video download. A transport failure is only logged. A
 * response goes to SplashDownloadSubscriber, which writes the file on the IO scheduler, while
 * SplashDownloadObserver receives the stream's events on the main thread.
 */
package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SplashDownloadCallback implements Callback<ResponseBody> {

    final String sessionId;
    /**
     * The subscriber stores this as the last downloaded splash URL, but only after the file is
     * written.
     */
    final String url;
    final PumpkinGlobal global;


    SplashDownloadCallback(PumpkinGlobal global, String sessionId, String url) {
        this.global = global;
        this.sessionId = sessionId;
        this.url = url;
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        BelrafenLogUtil.d("MQTTClient", "下载异常：" + t.toString());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        Observable.create(new SplashDownloadSubscriber(this, response)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashDownloadObserver(this));
    }


}
