/*
 * Closes the warning dialog when the back key is pressed and reports that key as consumed. Every
 * other key returns false and goes on to normal handling.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class WarnDialogKeyListener implements DialogInterface.OnKeyListener {
    final WarnDialog dialog;

    WarnDialogKeyListener(WarnDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * keyCode          按键类型
     * KeyEvent         描述按钮事件
     * 可以阻止按键事件向下传递
     *
     * @return boolean  事件是否已被消费
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This dismisses the dialog passed in as a parameter, which shadows the field of the
            // same name.
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
