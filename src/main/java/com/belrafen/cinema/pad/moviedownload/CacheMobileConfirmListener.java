/*
 * Handles the buttons of a dialog about downloading over mobile data. Cancel clears and confirm
 * sets the global mIsMobileNetDownload flag; confirm also posts message 40000 to the handler of
 * the current screen, and back only dismisses the dialog.
 */
package com.belrafen.cinema.pad.moviedownload;

import com.belrafen.cinema.pad.activity.cache.CacheMoviesActivity;
import com.belrafen.cinema.pad.activity.downloadmovie.DownloadFragment;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;

/**
 * 网络变化提示点击确定 进行下载
 */
class CacheMobileConfirmListener implements ConfirmDialog.ClickListenerInterface {

    final DownloadManager downloadManager;

    final ConfirmDialog dialog;

    CacheMobileConfirmListener(final DownloadManager downloadManager, ConfirmDialog dialog) {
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
        // The current activity is matched by its toString text, so only CacheMoviesActivity and
        // MainActivity are notified; with any other screen current, confirm only changes the flag.
        if (BaseApplication.getCurrentActivity().toString().contains("CacheMoviesActivity")) {
            CacheMoviesActivity.getActivity().handler.sendEmptyMessage(40000);
        } else if (BaseApplication.getCurrentActivity().toString().contains("MainActivity")) {
            DownloadFragment.getFragment().handler.sendEmptyMessage(40000);
        }
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
