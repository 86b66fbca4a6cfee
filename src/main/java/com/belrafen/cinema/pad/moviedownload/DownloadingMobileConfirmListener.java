/*
 * Handles the mobile-data dialog shown while downloads are running. Cancel clears and confirm sets
 * the global mIsMobileNetDownload flag. Confirm then posts message 50000 to the handler of
 * DownloadingMoviesActivity, whatever screen is current, and back only dismisses the dialog.
 */
package com.belrafen.cinema.pad.moviedownload;

import com.belrafen.cinema.pad.activity.cache.DownloadingMoviesActivity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

/**
 * 下载时网络变化的弹框点击监听
 */
class DownloadingMobileConfirmListener implements ConfirmDialog.ClickListenerInterface {

    final DownloadManager downloadManager;

    final ConfirmDialog dialog;

    DownloadingMobileConfirmListener(final DownloadManager downloadManager, ConfirmDialog dialog) {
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
        DownloadingMoviesActivity.getActivity().handler.sendEmptyMessage(50000);
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
