/*
 * Countdown that does nothing per tick and only closes the rate dialog at the end. The duration
 * and interval come from the creator.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.os.CountDownTimer;

/**
 * Closes the rate dialog when the countdown ends.
 */
class HideCountDownTimer extends CountDownTimer {
    final RateDialog dialog;

    HideCountDownTimer(RateDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // If the dialog was already closed some other way, finishing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
