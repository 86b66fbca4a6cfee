/*
 * Key handler for the projection-hall invitation that turns the back key into the same result as
 * ignoring it. Every other key, and the down half of back, goes on to default handling.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the invitation like the ignore button.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final JoinInProjectionHallDialog dialog;

    DialogKeyListener(JoinInProjectionHallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Back counts as ignoring the invitation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            if (dialog.clickListener != null) {
                dialog.clickListener.onCancel(dialog.msgEntity);
            }
            return true;
        }
        return false;
    }
}
