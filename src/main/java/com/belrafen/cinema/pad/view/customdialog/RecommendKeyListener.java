/*
 * Key listener for a RecommendDialog. It consumes both the down and the up event of a back press
 * and dismisses only on the release, so one press closes the dialog once.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the recommendation dialog.
 */
class RecommendKeyListener implements DialogInterface.OnKeyListener {
    final RecommendDialog dialog;

    RecommendKeyListener(RecommendDialog dialog) {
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
        // Other keys return false, so the dialog's default key handling still runs.
        return false;
    }
}
