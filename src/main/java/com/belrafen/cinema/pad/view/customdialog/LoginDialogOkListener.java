/*
 * Handles the login dialog's OK button by calling the optional ok callback first, then closing the
 * dialog even when no callback is set.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class LoginDialogOkListener implements View.OnClickListener {

    final LoginDialogUtils utils;

    LoginDialogOkListener(LoginDialogUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onClick(View v) {
        if (utils.clickListener != null) utils.clickListener.ok();
        //点击按钮取消对话框
        utils.dismissDialog();
    }

}
