/*
 * Runs at most one delayed callback at a time, which can be cancelled. Starting a timer disposes
 * the pending one through the shared static Disposable that RxNextObserver fills in on subscribe.
 */
package com.belrafen.cinema.pad.utils.timer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimerUtil {
    /**
     * Static, so it is shared by every caller; it holds only the latest subscription.
     */
    static Disposable timerDisposable;

    public static void cancel() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * 是 Interval 的简化版本，它会在 delay 之后发射一个数字 0 后就结束
     */
    public static void timer(long ms, IRxNext iRxNexts) {
        // Runs first, so a second call within the delay drops the earlier callback before it
        // fires.
        cancel();
        // observeOn means doNext always runs on the Android main thread, with the value 0.
        Observable.timer(ms, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxNextObserver(iRxNexts));
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
