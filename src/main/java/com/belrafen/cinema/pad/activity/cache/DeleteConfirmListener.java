/*
 * Handles the buttons of the delete-all confirmation dialog: cancel and confirm each record an
 * action log code, confirm also posts MSG_DELETE_ALL to the activity's handler, and back dismisses
 * the dialog.
 */
package com.belrafen.cinema.pad.activity.cache;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ClickListenerInterface {
    final TeleplayCacheSwipActivity activity;
    final ConfirmDialog dialog;

    DeleteConfirmListener(TeleplayCacheSwipActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void doCancel() {
        VCLogGlobal.getInstance().setActionLog("M4");
    }

    @Override
    public void doConfirm() {
        VCLogGlobal.getInstance().setActionLog("M5");
        // The deletion runs through a queued handler message rather than inside this callback, so
        // it happens after the click returns.
        activity.handler.sendEmptyMessage(TeleplayCacheSwipActivity.MSG_DELETE_ALL);
    }

    @Override
    public void onBack() {
        dialog.dismiss();
    }
}
