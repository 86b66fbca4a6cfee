/*
 * RxJava observer for the splash image request. It passes each emitted entity to onGetImageSuccess
 * and turns any error into onFailure(0).
 */
package com.belrafen.cinema.pad.activity.splash.mode;

import com.belrafen.cinema.pad.activity.splash.entity.SplashEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 获取开屏图片的 observer
 *
 */
class SplashImageObserver implements Observer<SplashEntity> {
    final SplashModeImpl impl;
    final OnSplashCallback callback;
    SplashImageObserver(SplashModeImpl impl, OnSplashCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SplashEntity getImageResult) {
        // This runs once per emission, so a stream with several items reports success several
        // times.
        callback.onGetImageSuccess(getImageResult);
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(0);
    }

    @Override
    public void onComplete() {

    }
}
