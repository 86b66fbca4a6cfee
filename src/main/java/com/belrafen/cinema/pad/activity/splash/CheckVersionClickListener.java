/*
 * Acts on the user's choice in the update dialog, sending an action log each time and then
 * starting the app download, moving the splash flow on, or both.
 */
package com.belrafen.cinema.pad.activity.splash;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

/**
 * User response to the check-new-version dialog.
 */
class CheckVersionClickListener implements CheckVersionDialog.ClickListenerInterface {

    private final AppInfoResponseCallback callback;
    private final AppInfo entityContent;

    CheckVersionClickListener(AppInfoResponseCallback callback, AppInfo entityContent) {
        this.callback = callback;
        this.entityContent = entityContent;
    }

    @Override
    public void onContinue() {
        // Forced and optional updates log different action codes.
        if (entityContent.isForceUpdate == 1) {
            VCLogGlobal.getInstance().setActionLog("ZD3");
        } else {
            VCLogGlobal.getInstance().setActionLog("ZD1");
        }
        // The download service is created once and kept on the activity for reuse.
        if (callback.activity.downloadService == null) {
            callback.activity.downloadService = new DownloadAppService();
        }
        // A forced update only downloads and never sends message 105, so the splash stays put; an
        // optional one downloads and then continues.
        if (entityContent.isForceUpdate == 1) {
            callback.activity.downloadService.startDownLoadAppService(callback.activity, entityContent, true);
        } else {
            callback.activity.downloadService.startDownLoadAppService(callback.activity, entityContent, true);
            callback.activity.requestPhonePermissions();
            callback.activity.handler.sendEmptyMessage(105);
        }
    }

    @Override
    public void onWait() {
        VCLogGlobal.getInstance().setActionLog("ZD2");
        callback.activity.requestPhonePermissions();
        callback.activity.handler.sendEmptyMessage(105);
    }

    /**
     * Back key presses take no action here.
     */
    @Override
    public void onBackKey() {
    }
}
