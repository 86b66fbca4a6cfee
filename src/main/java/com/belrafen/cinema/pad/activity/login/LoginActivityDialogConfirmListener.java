/*
 * Confirm handler for a TipDialog used by LoginActivity; confirming calls startMainActivity on the
 * activity and does nothing else.
 */
package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.view.customdialog.TipDialog;

class LoginActivityDialogConfirmListener implements TipDialog.OnClickListner {
    final LoginActivity activity;

    LoginActivityDialogConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doConfirm() {
        activity.startMainActivity();
    }
}
