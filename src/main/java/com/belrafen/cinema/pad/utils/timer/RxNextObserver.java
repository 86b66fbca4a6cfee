/*
 * Bridges a one-shot RxJava timer to a callback. On subscribe it stores its Disposable in
 * TimerUtil's shared static field so TimerUtil.cancel can stop it. Each emitted value goes to the
 * callback, and an error or completion disposes it through TimerUtil.
 */
package com.belrafen.cinema.pad.utils.timer;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class RxNextObserver implements Observer<Long> {
    final TimerUtil.IRxNext callback;

    RxNextObserver(TimerUtil.IRxNext callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Overwrites the shared handle, so cancel only reaches the most recently subscribed timer.
        TimerUtil.timerDisposable = d;
    }

    @Override
    public void onNext(@NonNull Long num) {
        if (callback != null) {
            callback.doNext(num);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        TimerUtil.cancel();
    }

    @Override
    public void onComplete() {
        TimerUtil.cancel();
    }
}
