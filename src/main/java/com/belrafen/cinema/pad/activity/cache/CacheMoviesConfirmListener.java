/*
 * Click handler for a ConfirmDialog on the cache screen: confirm logs action M5 and posts
 * MSG_DELETE_ALL to the activity's handler, cancel only logs M4, and back dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.cache;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class CacheMoviesConfirmListener implements ConfirmDialog.ClickListenerInterface {

    final CacheMoviesActivity activity;
    final ConfirmDialog dialog;

    CacheMoviesConfirmListener(CacheMoviesActivity cacheMoviesActivity, ConfirmDialog confirmDialog) {
        this.activity = cacheMoviesActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void doConfirm() {
        VCLogGlobal.getInstance().setActionLog("M5");
        // The delete is queued on the handler rather than run inside the click callback.
        activity.messageHandler.sendEmptyMessage(CacheMoviesActivity.MSG_DELETE_ALL);
    }

    @Override
    public void doCancel() {
        VCLogGlobal.getInstance().setActionLog("M4");
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
