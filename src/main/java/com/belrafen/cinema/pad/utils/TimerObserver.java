/*
 * Passes each tick of an RxJava Long stream to a TimerUtil.IRxNext, and calls TimerUtil.cancel
 * when the stream completes or fails.
 */
package com.belrafen.cinema.pad.utils;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 创建一个观察者
 */
final class TimerObserver implements Observer<Long> {

    final TimerUtil.IRxNext next;

    TimerObserver(TimerUtil.IRxNext next) {
        this.next = next;
    }

    @Override
    public void onNext(@NonNull Long aLong) {
        // A null next only drops the ticks; completion and errors still call cancel.
        if (this.next != null) {
            this.next.doNext(aLong);
        }
    }

    @Override
    public void onComplete() {
        TimerUtil.cancel();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        TimerUtil.cancel();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Storing the Disposable in TimerUtil's static field lets TimerUtil.cancel end this
        // subscription; a later subscription replaces it.
        TimerUtil.timerDisposable = d;
    }

}
