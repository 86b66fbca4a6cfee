/*
 * Runnable that reports a rejected share. run calls onError, with wxHandler.media, on
 * wxHandler.getShareListener(listener). The message is ShareDataTypeIllegal's text followed by
 * UmengText.WX.WX_CIRCLE_NOT_SUPPORT_MIN.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.utils.UmengText;

class WXMinNotSupportedRunnable implements Runnable {
    final UMWXHandler wxHandler;
    final UMShareListener listener;

    WXMinNotSupportedRunnable(UMWXHandler wxHandler, UMShareListener listener) {
        this.wxHandler = wxHandler;
        this.listener = listener;
    }

    @Override
    public void run() {
        wxHandler.getShareListener(listener).onError(wxHandler.media, new Throwable(UmengErrorCode.ShareDataTypeIllegal.getMessage() + UmengText.WX.WX_CIRCLE_NOT_SUPPORT_MIN));
    }
}
