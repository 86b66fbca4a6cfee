/*
 * Tells the splash screen that a download failed by posting an empty message with what code 109 to
 * the activity's handler.
 */
package com.belrafen.cinema.pad.activity.splash;

import com.belrafen.cinema.pad.moviedownload.DownloadManager;

/**
 * 下载失败时通知启动页
 */

class DownloadFailListener implements DownloadManager.OnDownloadFailListener {
    final SplashActivity activity;

    DownloadFailListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        activity.handler.sendEmptyMessage(109);
    }


}
