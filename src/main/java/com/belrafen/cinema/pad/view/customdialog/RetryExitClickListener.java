/*
 * Click handler for a RetryStartExceptionDialog. Dismissal comes first, and onExit fires only when
 * a retryListener has been set on that dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Exit button: closes the dialog, then reports onExit.
 */
class RetryExitClickListener implements View.OnClickListener {
    final RetryStartExceptionDialog dialog;

    RetryExitClickListener(RetryStartExceptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.retryListener != null) {
            dialog.retryListener.onExit();
        }
    }
}
