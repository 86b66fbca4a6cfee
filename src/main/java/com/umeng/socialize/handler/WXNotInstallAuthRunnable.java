/*
 * Runnable that reports an auth failure through wxHandler.getAuthListener(listener). onError
 * receives wxHandler.media, the int argument 0, and a Throwable carrying NotInstall's message.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.UmengErrorCode;

class WXNotInstallAuthRunnable implements Runnable {
    final UMWXHandler wxHandler;
    final UMAuthListener listener;

    WXNotInstallAuthRunnable(UMWXHandler wxHandler, UMAuthListener listener) {
        this.wxHandler = wxHandler;
        this.listener = listener;
    }

    @Override
    public void run() {
        wxHandler.getAuthListener(listener).onError(wxHandler.media, 0, new Throwable(UmengErrorCode.NotInstall.getMessage()));
    }
}
