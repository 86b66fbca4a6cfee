package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.view.View;

/**
 * Closes the dialog and the screen that showed it.
 */
class StartExceptionExitListener implements View.OnClickListener {
    final StartExceptionDialog dialog;

    StartExceptionExitListener(StartExceptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The app cannot start without its data, so the screen behind the dialog is closed too.
        if (dialog.context instanceof Activity) {
            ((Activity) dialog.context).finish();
        }
    }
}
