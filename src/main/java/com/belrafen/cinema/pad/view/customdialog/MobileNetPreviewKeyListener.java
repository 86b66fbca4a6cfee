package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Reports the back key to the listener of the mobile-network dialog.
 */
class MobileNetPreviewKeyListener implements DialogInterface.OnKeyListener {
    final SplendidPreviewMobileNetDialog dialog;

    MobileNetPreviewKeyListener(SplendidPreviewMobileNetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Back is reported and then closes the dialog the default way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dialog.clickListener != null) {
                dialog.clickListener.onBack();
            }
        }
        return false;
    }
}
