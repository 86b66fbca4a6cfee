/*
 * Answers a confirm dialog on the downloading screen. Confirm allows mobile-data downloads, logs
 * M12, switches the header to its pause-all look and starts the first row. Cancel disallows mobile
 * data and logs M13, and back dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.cache;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class ResumeAllDownloadListener implements ConfirmDialog.ClickListenerInterface {

    final DownloadingMoviesActivity activity;
    final ConfirmDialog dialog;

    ResumeAllDownloadListener(DownloadingMoviesActivity downloadingMoviesActivity, ConfirmDialog confirmDialog) {
        activity = downloadingMoviesActivity;
        dialog = confirmDialog;
    }

    @Override
    public void doConfirm() {
        PumpkinGlobal.getInstance().mIsMobileNetDownload = true ;
        VCLogGlobal.getInstance().setActionLog("M12");
        activity.isAllPaused = false;
        activity.downloadIcon.setImageResource(R.mipmap.icon_all_pause);
        activity.downloadRemindText.setText(R.string.all_pause_download);
        // On an empty list, isAllPaused and the header still change, but nothing is started.
        if (activity.movieAdapter.getDataList().size() > 0) {
            // Row 0 is set to state 1 both in memory and in storage before download, so the two
            // agree on the active row; a list of three rows starts only its first.
            activity.movieAdapter.getDataList().get(0).state = 1;
            PumpkinGlobal.getInstance().mloadOperator.updateState(activity.movieAdapter.getDataList().get(0).downloadUrl, 1);
            DownloadManager.getInstance().download(activity.movieAdapter.getDataList().get(0));
            activity.autoStartCount = 0;
            activity.refreshList();
        }
    }

    @Override
    public void doCancel() {
        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
        VCLogGlobal.getInstance().setActionLog("M13");
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
