/*
 * Closes the forbid-login dialog before telling its listener, so onExit runs once the dialog is
 * already dismissed.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Exit-login button: closes the dialog, then reports onExit.
 */
class ExitClickListener implements View.OnClickListener {
    final ForbidLoginDialog dialog;

    ExitClickListener(ForbidLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onExit();
        }
    }
}
