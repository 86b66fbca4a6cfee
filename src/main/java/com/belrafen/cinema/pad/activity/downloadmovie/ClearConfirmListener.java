/*
 * Confirm dialog listener for clearing downloads: confirm logs M5 and posts
 * MSG_DELETE_ALL_OR_PAUSE to the fragment's handler, cancel only logs M4, and only onBack
 * dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

/**
 * 清空确认控制器
 */
class ClearConfirmListener implements ConfirmDialog.ClickListenerInterface {
    ClearConfirmListener(DownloadFragment fragment, final ConfirmDialog confirmAlert) {
        this.fragment = fragment;
        this.dialog = confirmAlert;

    }

    final DownloadFragment fragment;
    private final ConfirmDialog dialog;

    @Override
    public void doCancel() {
        VCLogGlobal.getInstance().setActionLog("M4");
    }

    @Override
    public void doConfirm() {
        VCLogGlobal.getInstance().setActionLog("M5");
        // No deletion happens here; the handler does it when it processes this message.
        fragment.messageHandler.sendEmptyMessage(DownloadFragment.MSG_DELETE_ALL_OR_PAUSE);
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
