package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Remove button: reports onRetry.
 */
class RemoveEquipmentConfirmListener implements View.OnClickListener {
    final RemoveEquipmentDialog dialog;

    RemoveEquipmentConfirmListener(RemoveEquipmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener closes the dialog once the removal request has started.
        if (dialog.retryListener != null) {
            dialog.retryListener.onRetry();
        }
    }
}
