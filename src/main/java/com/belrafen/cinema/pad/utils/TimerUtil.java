/*
 * Runs RxJava interval and one-shot timers with delivery on the main thread, and keeps one shared
 * Disposable slot, filled by the observer's onSubscribe, so cancel can stop the stream.
 */
package com.belrafen.cinema.pad.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimerUtil {

  /**
   * IntervalObserver overwrites this on each subscribe, so cancel reaches only the latest stream
   * stored here.
   */
  static Disposable timerDisposable;

  public static void cancel() {
    if (timerDisposable != null && !timerDisposable.isDisposed()) {
      timerDisposable.dispose();
    }
  }

  public static void interval(long period, IRxNext next) {

    Observable
        .interval(period, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new IntervalObserver(next));
  }

  public static void timer(long delay, IRxNext next) {
    // Stops whatever stream the slot holds before scheduling the new delay.
    cancel();

    Observable
        .timer(delay, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new TimerObserver(next));
  }

  public interface IRxNext {
    void doNext(long number);
  }
}
