/*
 * Shows the international pay-success dialog over the OverseasActivity held by the given
 * OverseasUserCallback; it is posted through runOnUiThread because dialogs must be shown on the
 * main thread.
 */
package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.view.customdialog.InternationalPaySuccessDialog;

class InternationalPaySuccessRunnable implements Runnable {
    final OverseasUserCallback overseasCallback;

    InternationalPaySuccessRunnable(OverseasUserCallback overseasCallback) {
        this.overseasCallback = overseasCallback;
    }

    @Override
    public void run() {
        // Passing this lets the close listener reach the activity again through overseasCallback.
        InternationalPaySuccessDialog internationalPaySuccessDialog = new InternationalPaySuccessDialog(overseasCallback.activity, new InternationalPaySuccessCloseListener(this));
        internationalPaySuccessDialog.show();
    }
}
