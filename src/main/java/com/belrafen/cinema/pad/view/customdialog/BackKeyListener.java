package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
    final CheckVersionDialog dialog;
    BackKeyListener(CheckVersionDialog paramCheckVersionDialog)
    {
        dialog = paramCheckVersionDialog;
    }

    /*
     *  点击返回键时回调onBackKey
     */
    @Override
    public boolean onKey(DialogInterface paramDialogInterface, int keyCode, KeyEvent paramKeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog.clickListener != null && paramKeyEvent.getAction() == KeyEvent.ACTION_UP) {
                dialog.clickListener.onBackKey();
            }
            // Back is always consumed, even with no clickListener, so Back never closes the
            // dialog. onKey sees both key down and key up; onBackKey runs on key up only.
            return true;
        }
        return false;
    }
}
