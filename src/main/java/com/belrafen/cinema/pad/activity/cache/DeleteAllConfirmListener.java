package com.belrafen.cinema.pad.activity.cache;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

/**
 * Confirm dialog for deleting every downloading row. Confirm logs M18, clears the mobile-data
 * download flag and posts MSG_DELETE_SELECTED. Cancel only logs M19 and leaves the flag set.
 */
class DeleteAllConfirmListener implements ConfirmDialog.ClickListenerInterface {

    final DownloadingMoviesActivity activity;
    final ConfirmDialog dialog;

    DeleteAllConfirmListener(DownloadingMoviesActivity downloadingMoviesActivity, ConfirmDialog confirmDialog) {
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
