/*
 * Handles the warning dialog's confirm button by calling the optional confirm callback, then
 * dismissing the dialog whether or not a callback is set.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class WarnConfirmListener implements View.OnClickListener {
    final WarnDialog dialog;

    WarnConfirmListener(WarnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.doConfirm();
        }
        dialog.dismiss();
    }
}
