/*
 * Runnable that reports a failed share to wxHandler's own stored listener. onError receives
 * wxHandler.media and UnKnowCode's text followed by UmengText.SHARE.SHARE_CONTENT_FAIL.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.utils.UmengText;

class WXShareContentFailRunnable implements Runnable {
    final UMWXHandler wxHandler;

    WXShareContentFailRunnable(UMWXHandler wxHandler) {
        this.wxHandler = wxHandler;
    }

    @Override
    public void run() {
        wxHandler.getShareListener(wxHandler.listener).onError(wxHandler.media, new Throwable(UmengErrorCode.UnKnowCode.getMessage() + UmengText.SHARE.SHARE_CONTENT_FAIL));
    }
}
