/*
 * Drives the splash skip button from a stream of Long countdown values. It stores the subscription
 * in the activity's timerDisposable so the activity can cancel the timer. Each non-zero value is
 * written into the button label, and a 0 leaves the previous label in place. Both completion and
 * error call the splash completion listener, so the splash moves on even if the timer fails.
 */
package com.belrafen.cinema.pad.activity.splash;

import android.text.SpannableString;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Countdown observer for the skip-button timer.
 */
class CountdownObserver implements Observer<Long> {

    private final SplashActivity activity;
    private final SplashActivity.SplashCompleteListener completeListener;

    CountdownObserver(SplashActivity activity, SplashActivity.SplashCompleteListener completeListener) {
        this.activity = activity;
        this.completeListener = completeListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.timerDisposable = d;
    }

    @Override
    public void onNext(Long aLong) {
        BelrafenLogUtil.d("nihao", "timer onNext：" + aLong);
        if (aLong != 0) {
            activity.jumpButton.setText(new SpannableString(activity.getString(R.string.splash_skip, "" + aLong)));
        }
    }

    @Override
    public void onError(Throwable e) {
        BelrafenLogUtil.d("nihao", "timer onError：" + e.toString());
        completeListener.onComplete();
    }

    @Override
    public void onComplete() {
        BelrafenLogUtil.d("nihao", "timer onComplete");
        completeListener.onComplete();
    }
}
