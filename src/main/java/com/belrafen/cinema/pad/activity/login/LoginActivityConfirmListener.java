/*
 * Tip-dialog listener whose confirm button calls LoginActivity.startMainActivity; it takes no
 * other action.
 */
package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.view.customdialog.TipDialog;

class LoginActivityConfirmListener implements TipDialog.OnClickListner {
    final LoginActivity activity;

    LoginActivityConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doConfirm() {
        activity.startMainActivity();
    }
}
