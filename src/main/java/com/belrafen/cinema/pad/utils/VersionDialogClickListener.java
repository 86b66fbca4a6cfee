package com.belrafen.cinema.pad.utils;

import android.app.Activity;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

class VersionDialogClickListener implements CheckVersionDialog.ClickListenerInterface {
    final CheckAppUtil.UpdateHandler uHandler;
    final CheckVersionDialog dialog;

    VersionDialogClickListener(CheckAppUtil.UpdateHandler uHandler, CheckVersionDialog dialog) {
        this.uHandler = uHandler;
        this.dialog = dialog;
    }

    @Override
    public void onBackKey() {
        // For a forced update the first back press shows the exit toast, sets isChecking and posts
        // MSG_UPDATE_RESET after 2000 ms; a press while isChecking is still set dismisses the dialog and
        // finishes the activity.
        if (uHandler.appUtil.appInfo.isForceUpdate == 1) {
            if (!uHandler.appUtil.isChecking) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.exit_tip, 2000);
                uHandler.appUtil.isChecking = true;
                uHandler.appUtil.handler.sendEmptyMessageDelayed(CheckAppUtil.MSG_UPDATE_RESET, 2000L);
            } else {
                uHandler.appUtil.isChecking = false;
                dialog.dismiss();
                ((Activity) uHandler.appUtil.context).finish();
            }
        } else {
            // An optional update just dismisses and sends MSG_DOWNLOAD, the same message onWait sends.
            dialog.dismiss();
            uHandler.appUtil.handler.sendEmptyMessage(CheckAppUtil.MSG_DOWNLOAD);
        }
    }

    @Override
    public void onContinue() {
        if (uHandler.appUtil.appInfo.isForceUpdate == 1) {
            VCLogGlobal.getInstance().setActionLog("H16");
        } else {
            VCLogGlobal.getInstance().setActionLog("H14");
        }

        // Both update kinds send MSG_FORCE_DOWNLOAD; only the action log code differs.
        uHandler.appUtil.handler.sendEmptyMessage(CheckAppUtil.MSG_FORCE_DOWNLOAD);
    }

    @Override
    public void onWait() {
        VCLogGlobal.getInstance().setActionLog("H15");

        uHandler.appUtil.handler.sendEmptyMessage(CheckAppUtil.MSG_DOWNLOAD);
    }
}
