/*
 * Closing the pay-success dialog leaves the overseas screen: the listener reaches OverseasActivity
 * through the runnable and its OverseasUserCallback, starts MainActivity and finishes the current
 * activity.
 */
package com.belrafen.cinema.pad.activity.login;

import android.content.Intent;

import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.view.customdialog.InternationalPaySuccessDialog;

class InternationalPaySuccessCloseListener implements InternationalPaySuccessDialog.OnInternationalPaySuccessDialogListener {
    final InternationalPaySuccessRunnable runnable;

    InternationalPaySuccessCloseListener(InternationalPaySuccessRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClose() {
        Intent intent = new Intent(runnable.overseasCallback.activity, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity in the task forward and closes the activities
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        runnable.overseasCallback.activity.startActivity(intent);
        runnable.overseasCallback.activity.finish();
    }
}
