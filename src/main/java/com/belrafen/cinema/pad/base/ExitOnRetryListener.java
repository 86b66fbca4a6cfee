/*
 * Handles the two choices of the retry-start error dialog: a retry does nothing here, and exit
 * asks the owning activity to close the app.
 */
package com.belrafen.cinema.pad.base;

import com.belrafen.cinema.pad.view.customdialog.RetryStartExceptionDialog;

class ExitOnRetryListener implements RetryStartExceptionDialog.OnRetryStartExceptionListener {

    final PumpkinNoSwipBaseActivity activity;

    ExitOnRetryListener(PumpkinNoSwipBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onExit() {
        activity.exitAPP();
    }
}
