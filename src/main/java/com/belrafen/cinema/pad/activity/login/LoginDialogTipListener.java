/*
 * Confirm handler that reaches the LoginDialog through its LoginHandler, starts the main activity
 * first and then dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.view.customdialog.TipDialog;

class LoginDialogTipListener implements TipDialog.OnClickListner {
    final LoginDialog.LoginHandler dialogRef;

    LoginDialogTipListener(LoginDialog.LoginHandler dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public void doConfirm() {
        dialogRef.dialog.startMainActivity();
        dialogRef.dialog.dismiss();
    }
}
