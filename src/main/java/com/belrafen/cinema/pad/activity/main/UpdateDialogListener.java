/*
 * Handles the buttons of a CheckVersionDialog opened from MainActivity's MessageHandler. It
 * behaves like the anonymous listener in AppUpdateCallback, but it reads the activity's appInfo
 * field when a button is pressed. Continue logs an action and sends MSG_DOWNLOAD_APP_FORCE. Wait
 * logs and sends MSG_DOWNLOAD_APP. Back either needs a second press to exit on a forced update, or
 * dismisses the dialog and sends MSG_DOWNLOAD_APP.
 */
package com.belrafen.cinema.pad.activity.main;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

class UpdateDialogListener implements CheckVersionDialog.ClickListenerInterface {
    final MainActivity.MessageHandler outerHandler;
    final CheckVersionDialog dialog;
    UpdateDialogListener(MainActivity.MessageHandler handler, CheckVersionDialog dialog) {
        this.outerHandler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onContinue() {
        // mainActivity.appInfo must be non-null when the button is pressed. The value is read at
        // click time, not when the dialog was built.
        if (outerHandler.mainActivity.appInfo.isForceUpdate == 1) {
            VCLogGlobal.getInstance().setActionLog("ZD3");
        } else {
            VCLogGlobal.getInstance().setActionLog("ZD1");
        }
        // Forced and optional updates both send MSG_DOWNLOAD_APP_FORCE. Only the logged action
        // differs.
        outerHandler.mainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_DOWNLOAD_APP_FORCE);
    }

    @Override
    public void onBackKey() {
        // The first back press shows the exit tip, sets pendingFlag and queues MSG_RESET_EXIT
        // after 2000 ms. A press while pendingFlag is still true dismisses the dialog and finishes
        // the activity.
        if (outerHandler.mainActivity.appInfo.isForceUpdate == 1) {
            //强制更新
            if (!outerHandler.mainActivity.pendingFlag) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.exit_tip, 2000);
                outerHandler.mainActivity.pendingFlag = true;
                outerHandler.mainActivity.messageHandler.sendEmptyMessageDelayed(MainActivity.MSG_RESET_EXIT, 2000);
                return;
            }
            outerHandler.mainActivity.pendingFlag = false;
            dialog.dismiss();
            outerHandler.mainActivity.finish();
        } else {
            // On an optional update, back dismisses the dialog here and sends the same message as
            // onWait.
            dialog.dismiss();
            outerHandler.mainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_DOWNLOAD_APP);
        }
    }

    @Override
    public void onWait() {
        VCLogGlobal.getInstance().setActionLog("ZD2");
        outerHandler.mainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_DOWNLOAD_APP);
    }
}
