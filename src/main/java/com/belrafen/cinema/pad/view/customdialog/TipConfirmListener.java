/*
 * Handles the tip dialog's confirm button by calling the optional confirm callback, then
 * dismissing the dialog whether or not a callback is set.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class TipConfirmListener implements View.OnClickListener {


    final TipDialog dialog;

    TipConfirmListener(TipDialog dialog) {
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
