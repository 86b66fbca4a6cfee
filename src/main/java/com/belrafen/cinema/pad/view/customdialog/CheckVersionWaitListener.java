/*
 * Click handler for the version-check dialog's wait button. It calls the dialog's onWait callback
 * if one is set, then dismisses the dialog either way.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class CheckVersionWaitListener implements View.OnClickListener {
    final CheckVersionDialog dialog;

    CheckVersionWaitListener(CheckVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onWait();
        }
        dialog.dismiss();
    }
}
