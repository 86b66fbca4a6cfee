/*
 * Counts down for a set time and, when it finishes, asks the owning HdrPermissionWindow for its
 * animated dismiss; the ticks do nothing.
 */
package com.belrafen.cinema.pad.view.player;

import android.os.CountDownTimer;

/**
 * 自动消失计时器
 */
class AutoDismissTimer extends CountDownTimer {

    final HdrPermissionWindow window;

    AutoDismissTimer(HdrPermissionWindow window, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.window = window;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        window.dismiss();
    }
}
