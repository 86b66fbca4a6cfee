/*
 * Click handler for a RemoveEquipmentDialog. Dismissal comes first, and onExit fires only when a
 * retryListener has been set on that dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Cancel button: closes the dialog, then reports onExit.
 */
class RemoveEquipmentCancelListener implements View.OnClickListener {
    final RemoveEquipmentDialog dialog;

    RemoveEquipmentCancelListener(RemoveEquipmentDialog dialog) {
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
