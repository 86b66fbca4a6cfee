package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the projection-device dialog. Back calls the onBackKey callback if one is set,
 * dismisses the dialog and consumes the key.
 */
class ProScreenKeyListener implements DialogInterface.OnKeyListener {
    final ProScreenDevicesDialog dialog;

    ProScreenKeyListener(ProScreenDevicesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.dialog.clickListener != null) {
                    this.dialog.clickListener.onBackKey();
                }
                this.dialog.dismiss();
                return true;
            default:
                // Returning false leaves all other keys to the dialog's default handling.
                return false;
        }
    }
}
