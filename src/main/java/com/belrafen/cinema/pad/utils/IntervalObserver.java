/*
 * Receives each tick of TimerUtil.interval and forwards its count to the given IRxNext callback,
 * which may be null. On subscribe it stores its Disposable in TimerUtil's shared slot so
 * TimerUtil.cancel can stop it; errors and completion are ignored.
 */
package com.belrafen.cinema.pad.utils;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class IntervalObserver
    implements Observer<Long> {

  final TimerUtil.IRxNext next;

  IntervalObserver(TimerUtil.IRxNext next) {
    this.next = next;
  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {
    TimerUtil.timerDisposable = d;
  }

  @Override
  public void onNext(@NonNull Long aLong) {
    if (next != null) {
      next.doNext(aLong);
    }
  }

  @Override
  public void onError(@NonNull Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
