/*
 * Dismisses the play speed dialog on the Back key and consumes it; any other key returns false so
 * the dialog handles it as usual.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PlaySpeedKeyListener implements DialogInterface.OnKeyListener {
    final PlaySpeedDialog dialog;

    PlaySpeedKeyListener(PlaySpeedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();

            return true;
        } else {
            return false; //默认返回 false
        }

    }
}
