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

    /**
     * Returning false lets the Handler's own handleMessage also run after this callback.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 42000:
                this.activity.versionIconView.setVisibility(View.VISIBLE);
                break;
            case 42001:
                this.activity.versionIconView.setVisibility(View.GONE);
                break;
            case 42002:
                // appInfo is stored on the activity before the dialog is built, because the 42003
                // download and the dialog listener both read it from there.
                this.activity.appInfo = (AppInfo) msg.obj;
                this.activity.versionDialog = new CheckVersionDialog(this.activity, this.activity.appInfo);
                this.activity.versionDialog.show();
                this.activity.versionDialog.setClicklistener(new SettingUpdateDialogListener(this));
                break;
            case 42003:
                DownloadAppService.startDownLoadAppService(this.activity, this.activity.appInfo, true);
                break;
        }
        return false;
    }
}
