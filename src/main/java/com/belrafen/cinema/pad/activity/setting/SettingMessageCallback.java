/*
 * Applies update-check results on the thread of SettingActivity.messageHandler. It toggles the
 * version icon, builds and shows the update dialog from the AppInfo in the message, and starts the
 * download service. Returning false marks no message as fully handled, so Handler.handleMessage
 * also runs after each one.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

class SettingMessageCallback implements Handler.Callback {
    final SettingActivity activity;

    SettingMessageCallback(SettingActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SettingActivity.SHOW_VERSION_ICON_MSG:
                this.activity.versionIconView.setVisibility(View.VISIBLE);
                break;
            case SettingActivity.HIDE_VERSION_ICON_MSG:
                this.activity.versionIconView.setVisibility(View.GONE);
                break;
            case SettingActivity.SHOW_UPDATE_DIALOG_MSG:
                // The AppInfo is stored on the activity before the dialog is built, because
                // START_DOWNLOAD_MSG and SettingUpdateDialogListener later read it from there.
                this.activity.appInfo = (AppInfo) msg.obj;
                this.activity.versionDialog = new CheckVersionDialog(this.activity, this.activity.appInfo);
                this.activity.versionDialog.show();
                // The listener is attached after show(). It receives this callback so that it can
                // reach the activity and its handler.
                this.activity.versionDialog.setClicklistener(new SettingUpdateDialogListener(this));
                break;
            case SettingActivity.START_DOWNLOAD_MSG:
                // Passes the AppInfo stored by the last dialog message, together with the flag
                // true, to the download service.
                DownloadAppService.startDownLoadAppService(this.activity, this.activity.appInfo, true);
                break;
        }
        return false;
    }
}
