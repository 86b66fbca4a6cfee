/*
 * Reacts to the update dialog's buttons. Continuing posts START_DOWNLOAD_MSG so
 * SettingMessageCallback starts the download with the stored AppInfo, and each choice records an
 * action log code. For continuing, the code depends on whether isForceUpdate equals 1; the back
 * key records nothing and does nothing.
 */
package com.belrafen.cinema.pad.activity.setting;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

class SettingUpdateDialogListener implements CheckVersionDialog.ClickListenerInterface {
    final SettingMessageCallback callback;

    SettingUpdateDialogListener(SettingMessageCallback callback) {
        this.callback = callback;
    }

    public void onContinue() {
        callback.activity.messageHandler.sendEmptyMessage(SettingActivity.START_DOWNLOAD_MSG);
        if (callback.activity.appInfo.isForceUpdate == 1) {
            VCLogGlobal.getInstance().setActionLog("H16");
        } else {
            VCLogGlobal.getInstance().setActionLog("H14");
        }
    }

    public void onWait() {
        VCLogGlobal.getInstance().setActionLog("H15");
    }

    public void onBackKey() {
    }
}
