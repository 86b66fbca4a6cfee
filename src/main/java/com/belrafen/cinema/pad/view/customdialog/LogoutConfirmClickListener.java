/*
 * Confirm button of the logout dialog: reports onLogout to the dialog's listener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class LogoutConfirmClickListener implements View.OnClickListener {
    final LogoutDialog dialog;

    LogoutConfirmClickListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap does nothing, and this click never closes the dialog itself.
        if (dialog.logoutListener != null) {
            dialog.logoutListener.onLogout();
        }
    }
}
