package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.view.View;

/**
 * The cancel button of the first-start dialog: tells the host, then closes the dialog.
 */
class LoginDialogButtonListener implements View.OnClickListener {
    final LoginDialogUtils utils;
    final int style;
    final Activity activity;

    LoginDialogButtonListener(LoginDialogUtils utils, int style, Activity activity) {
        this.utils = utils;
        this.style = style;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (utils.clickListener != null) {
            utils.clickListener.cancel();
        }
        utils.dismissDialog();
    }
}
