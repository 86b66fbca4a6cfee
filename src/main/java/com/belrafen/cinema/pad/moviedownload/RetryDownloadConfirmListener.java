/*
 * Handles a retry dialog. Confirm sets the global mIsMobileNetDownload flag and downloads the
 * manager's finishedInfo again, cancel clears the flag, and back dismisses the dialog.
 */
package com.belrafen.cinema.pad.moviedownload;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class RetryDownloadConfirmListener implements ConfirmDialog.ClickListenerInterface {

    final DownloadManager downloadManager;

    final ConfirmDialog dialog;

    RetryDownloadConfirmListener(final DownloadManager downloadManager, ConfirmDialog dialog) {
        this.downloadManager = downloadManager;
        this.dialog = dialog;
    }

    @Override
    public void doCancel() {
        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
    }

    @Override
    public void doConfirm() {
        PumpkinGlobal.getInstance().mIsMobileNetDownload = true;
        // finishedInfo comes from the manager passed in, but the download call goes to the
        // DownloadManager singleton from getInstance().
        DownloadManager.getInstance().download(downloadManager.finishedInfo);
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
