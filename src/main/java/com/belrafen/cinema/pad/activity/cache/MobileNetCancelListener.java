package com.belrafen.cinema.pad.activity.cache;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

/**
 * Stops downloads on mobile data. Confirm logs M18, clears the global flag and posts 81014. Cancel
 * only logs M19 and leaves the flag set.
 */
class MobileNetCancelListener implements ConfirmDialog.ClickListenerInterface {

    final DownloadingMoviesActivity activity;
    final ConfirmDialog dialog;

    MobileNetCancelListener(DownloadingMoviesActivity downloadingMoviesActivity, ConfirmDialog confirmDialog) {
        activity = downloadingMoviesActivity;
        dialog = confirmDialog;
    }

    @Override
    public void doConfirm() {
        VCLogGlobal.getInstance().setActionLog("M18");
        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
        activity.messageHandler.sendEmptyMessage(DownloadingMoviesActivity.MSG_DELETE_SELECTED);
    }

    @Override
    public void doCancel() {
        VCLogGlobal.getInstance().setActionLog("M19");
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
