/*
 * Dialog listener that restarts startup on retry: it dismisses the dialog, resets the activity's
 * request counter to zero and runs authentication again.
 */
package com.belrafen.cinema.pad.activity.splash;

import com.belrafen.cinema.pad.view.customdialog.RetryStartExceptionDialog;

/**
 *  重新加载回调
 */

class RetryDialogListener implements RetryStartExceptionDialog.OnRetryStartExceptionListener {

    final SplashActivity.SplashHandler holder;
    final RetryStartExceptionDialog dialog;

    RetryDialogListener(SplashActivity.SplashHandler holder, RetryStartExceptionDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onRetry() {
        dialog.dismiss();
        SplashActivity activity = holder.activityRef.get();
        // Setting the counter to zero first gives the new attempt a fresh count.
        activity.requestConfCount = 0;
        activity.startAuthentication();
    }

    @Override
    public void onExit() {

    }


}
