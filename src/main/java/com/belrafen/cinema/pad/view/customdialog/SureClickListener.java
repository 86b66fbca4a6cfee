package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * The single confirm button only closes the dialog.
 */
class SureClickListener implements View.OnClickListener {
    final ForgetYoungPwdDialog dialog;

    SureClickListener(ForgetYoungPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
