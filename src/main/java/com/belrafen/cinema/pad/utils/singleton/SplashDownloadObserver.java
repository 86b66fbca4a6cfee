package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The splash write emits nothing, so only an error is reported, and only to the log; the download
 * flag stays set so a later start tries again.
 */
class SplashDownloadObserver implements Observer<Boolean> {

    final SplashDownloadCallback parent;

    SplashDownloadObserver(SplashDownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean value) {

    }

    @Override
    public void onError(Throwable e) {
        BelrafenLogUtil.d("MQTTClient", "下载异常：" + parent.url + " " + e);
    }

    @Override
    public void onComplete() {

    }
}
