/*
 * Key listener for the episode dialog. It swallows both halves of a back press and dismisses only
 * on key up, so the dialog closes once per press.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the episode dialog.
 */
class TeleplayEpisodeKeyListener implements DialogInterface.OnKeyListener {
    final TeleplayEpisodeDialog dialog;

    TeleplayEpisodeKeyListener(TeleplayEpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
            }
            return true;
        }
        // Any other key returns false and keeps the dialog's default handling.
        return false;
    }
}
