/*
 * Closes the rating dialog when the back key arrives and consumes that key; every other key
 * returns false so the dialog's default key handling still applies.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 评价弹窗返回键监听
 */
class RateDialogKeyListener implements DialogInterface.OnKeyListener {
    final RateDialog dialog;

    RateDialogKeyListener(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
