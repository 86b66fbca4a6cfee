/*
 * Sets LoginDialog.loggingIn back to false each time it runs, on whichever thread runs it.
 */
package com.belrafen.cinema.pad.activity.login;

class LoginDialogResetRunnable implements Runnable {
    final LoginDialog dialog;

    LoginDialogResetRunnable(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.loggingIn = false;
    }
}
