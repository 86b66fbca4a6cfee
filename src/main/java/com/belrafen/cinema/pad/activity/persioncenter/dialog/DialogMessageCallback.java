/*
 * Processes MySettingDialog's handler messages: toggling the new-version icon, showing the update
 * dialog, starting the app download and resetting the stored user after logout. The update-dialog
 * message must arrive before the download message, because it stores the AppInfo that the download
 * and the click listener later read from the dialog.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class DialogMessageCallback implements Handler.Callback {
    final MySettingDialog dialog;

    DialogMessageCallback(MySettingDialog mySettingDialog) {
        this.dialog = mySettingDialog;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MySettingDialog.MSG_SHOW_VERSION_ICON:
                this.dialog.versionIcon.setVisibility(View.VISIBLE);
                break;
            case MySettingDialog.MSG_HIDE_VERSION_ICON:
                this.dialog.versionIcon.setVisibility(View.GONE);
                break;
            case MySettingDialog.MSG_SHOW_UPDATE_DIALOG:
                this.dialog.appInfo = (AppInfo) message.obj;
                CheckVersionDialog checkVersionDialog = new CheckVersionDialog(this.dialog.context, this.dialog.appInfo);
                checkVersionDialog.show();
                checkVersionDialog.setClicklistener(new CheckVersionClickListener(this));
                break;
            case MySettingDialog.MSG_START_DOWNLOAD:
                DownloadAppService.startDownLoadAppService(this.dialog.context, this.dialog.appInfo, true);
                break;
            case MySettingDialog.MSG_LOGOUT_DONE:
                // Drops any other queued logout messages, then resets the global user id to 0 and
                // the phone to an empty string.
                this.dialog.handler.removeMessages(MySettingDialog.MSG_LOGOUT_DONE);
                UserInfoGlobal.getInstance().setUserId(0);
                UserInfoGlobal.getInstance().setPhone("");
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
