/*
 * Click handler for the version-check dialog's continue button. It calls the dialog's onContinue
 * callback if one is set, then dismisses the dialog either way.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class CheckVersionContinueListener implements View.OnClickListener {
    final CheckVersionDialog dialog;

    CheckVersionContinueListener(CheckVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onContinue();
        }
        dialog.dismiss();
    }
}
