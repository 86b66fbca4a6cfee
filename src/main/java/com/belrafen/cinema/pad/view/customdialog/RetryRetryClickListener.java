package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Retry button: reports onRetry.
 */
class RetryRetryClickListener implements View.OnClickListener {
    final RetryStartExceptionDialog dialog;

    RetryRetryClickListener(RetryStartExceptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener decides when the dialog closes.
        if (dialog.retryListener != null) {
            dialog.retryListener.onRetry();
        }
    }
}
