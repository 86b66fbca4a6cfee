/*
 * Runnable that reports a share error to the listener stored on wxHandler itself, not one passed
 * in. The message is UnKnowCode's text plus the literal "mediaobject = null".
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.bean.UmengErrorCode;

class WXNullMediaObjectRunnable implements Runnable {
    final UMWXHandler wxHandler;

    WXNullMediaObjectRunnable(UMWXHandler wxHandler) {
        this.wxHandler = wxHandler;
    }

    @Override
    public void run() {
        wxHandler.getShareListener(wxHandler.listener).onError(wxHandler.media, new Throwable(UmengErrorCode.UnKnowCode.getMessage() + "mediaobject = null"));
    }
}
