/*
 * Button listener for the warning dialog: cancel and enter behave the same, and each only
 * dismisses the DialogUtils dialog of the player held by the WarningDialogRunnable.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.DialogUtils;

class DialogClickListener implements DialogUtils.OnClickListener {
    final WarningDialogRunnable runnable;

    DialogClickListener(WarningDialogRunnable warningDialogRunnable) {
        runnable = warningDialogRunnable;
    }

    @Override
    public void cancel() {
        DialogUtils.getInstance(runnable.player).dismiss();
    }

    @Override
    public void enter() {
        DialogUtils.getInstance(runnable.player).dismiss();
    }
}
