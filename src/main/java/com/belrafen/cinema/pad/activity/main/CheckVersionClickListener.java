/*
 * Handles the update dialog's buttons. Continue starts the app download service. Wait logs action
 * ZD2 and posts message 100010 to the activity's handler. The back key does nothing.
 */
package com.belrafen.cinema.pad.activity.main;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.download.DownloadAppService;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog;

class CheckVersionClickListener implements CheckVersionDialog.ClickListenerInterface {
        /**
         * host.activity supplies both the context for the download service and the message
         * handler.
         */
        final AppUpdateCallback host;
        final AppInfo appInfo;
        CheckVersionClickListener(AppUpdateCallback host, AppInfo appInfo) {
            this.host = host; this.appInfo = appInfo;
        }

        @Override
        public void onContinue() {
            // With isForceUpdate 1 only the download starts; any other value also posts 100010 to
            // the handler.
            if (appInfo.isForceUpdate == 1) {
                DownloadAppService.startDownLoadAppService(host.activity, appInfo, true);
            } else {
                DownloadAppService.startDownLoadAppService(host.activity, appInfo, true);
                host.activity.messageHandler.sendEmptyMessage(100010);
            }
        }

        @Override
        public void onWait() {
            VCLogGlobal.getInstance().setActionLog("ZD2");
            host.activity.messageHandler.sendEmptyMessage(100010);
        }

        @Override
        public void onBackKey() {
        }
    }
