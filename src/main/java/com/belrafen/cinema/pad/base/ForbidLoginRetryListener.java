/*
 * Handles the retry-start exception dialog: retry does nothing, and exit logs the user out through
 * the base activity's logout.
 */
package com.belrafen.cinema.pad.base;

import com.belrafen.cinema.pad.view.customdialog.RetryStartExceptionDialog;

class ForbidLoginRetryListener implements RetryStartExceptionDialog.OnRetryStartExceptionListener {
    final PumpkinBaseActivity activity;

    ForbidLoginRetryListener(PumpkinBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onExit() {
        activity.logout();
    }
}
