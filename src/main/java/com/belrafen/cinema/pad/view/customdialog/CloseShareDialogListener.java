/*
 * Connects the base web view's close-share callback to the private cinema share dialog: when
 * closeShareDialog fires, the held PrivateLiveShareDialog is dismissed.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseCloseDialogListener;

/**
 * 关闭私人影院分享的dialog的回调
 */
final  class CloseShareDialogListener implements OnBaseCloseDialogListener {
    final PrivateLiveShareDialog dialog;
    CloseShareDialogListener(PrivateLiveShareDialog share)
    {
        dialog = share;
    }
    @Override
    public final void closeShareDialog() {
        dialog.dismiss();
    }
}
