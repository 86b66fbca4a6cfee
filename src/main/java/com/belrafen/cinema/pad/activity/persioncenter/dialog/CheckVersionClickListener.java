/*
 * Reacts to the update dialog's buttons. Continuing posts the download message to
 * MySettingDialog's handler and logs an action code, waiting only logs, and back does nothing.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

class CheckVersionClickListener implements CheckVersionDialog.ClickListenerInterface {
    final DialogMessageCallback callback;

    CheckVersionClickListener(DialogMessageCallback dialogMessageCallback) {
        this.callback = dialogMessageCallback;
    }

    @Override
    public void onContinue() {
        this.callback.dialog.handler.sendEmptyMessage(MySettingDialog.MSG_START_DOWNLOAD);
        // Reads the AppInfo stored on the dialog when the update dialog was shown. An
        // isForceUpdate of 1 picks H16; any other value picks H14.
        if (this.callback.dialog.appInfo.isForceUpdate == 1) {
            VCLogGlobal.getInstance().setActionLog("H16");
        } else {
            VCLogGlobal.getInstance().setActionLog("H14");
        }
    }

    @Override
    public void onWait() {
        VCLogGlobal.getInstance().setActionLog("H15");
    }

    @Override
    public void onBackKey() {
    }
}
