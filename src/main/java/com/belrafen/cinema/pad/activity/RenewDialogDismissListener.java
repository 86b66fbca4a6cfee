/*
 * Ends RouterActivity when the RenewDialog it listens to is dismissed, the same as
 * ExitOnDismissListener but using RenewDialog's own listener type.
 */
package com.belrafen.cinema.pad.activity;

import android.content.DialogInterface;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;

class RenewDialogDismissListener implements RenewDialog.OnDismissListener {

    final RouterActivity activity;

    RenewDialogDismissListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
