/*
 * Runnable that reports a share failure through wxHandler.getShareListener(listener). onError
 * receives wxHandler.media and a Throwable carrying only NotInstall's message.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.UmengErrorCode;

class WXNotInstallShareRunnable implements Runnable {
    final UMWXHandler wxHandler;
    final UMShareListener listener;

    WXNotInstallShareRunnable(UMWXHandler wxHandler, UMShareListener listener) {
        this.wxHandler = wxHandler;
        this.listener = listener;
    }

    @Override
    public void run() {
        wxHandler.getShareListener(listener).onError(wxHandler.media, new Throwable(UmengErrorCode.NotInstall.getMessage()));
    }
}
