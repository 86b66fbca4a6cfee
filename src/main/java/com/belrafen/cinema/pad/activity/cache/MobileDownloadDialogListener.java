/*
 * Answers the mobile-data dialog opened from DownloadingSwipeListener. Confirm sets the global
 * mIsMobileNetDownload flag and posts MSG_RESUME_CURRENT through the owner's activity, cancel
 * clears the flag, and back dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.cache;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class MobileDownloadDialogListener implements ConfirmDialog.ClickListenerInterface {

    final DownloadingSwipeListener owner;
    final ConfirmDialog dialog;

    MobileDownloadDialogListener(DownloadingSwipeListener downloadingSwipeListener, ConfirmDialog confirmDialog) {
        this.owner = downloadingSwipeListener;
        this.dialog = confirmDialog;
    }

    @Override
    public void doConfirm() {
        // Once the flag is set, later taps on mobile data start the row without asking again.
        PumpkinGlobal.getInstance().mIsMobileNetDownload = true;
        owner.activity.messageHandler.sendEmptyMessage(DownloadingMoviesActivity.MSG_RESUME_CURRENT);
    }

    @Override
    public void doCancel() {
        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
