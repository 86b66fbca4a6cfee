/*
 * Cancel button of the logout dialog: closes the dialog without telling its logout listener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class LogoutCancelClickListener implements View.OnClickListener {

    final LogoutDialog dialog;

    LogoutCancelClickListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
