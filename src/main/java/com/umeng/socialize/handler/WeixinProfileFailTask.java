/*
 * Reports onError for SHARE_MEDIA.WEIXIN with action code 2 through the handler's getAuthListener,
 * building the message from the RequestForUserProfileFailed text plus the stored message, the same
 * as WeixinProfileErrorTask does.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

class WeixinProfileFailTask implements Runnable {

    final UMWXHandler handler;
    final UMAuthListener listener;
    final String errorMessage;

    WeixinProfileFailTask(UMWXHandler handler, UMAuthListener listener, String errorMessage) {
        this.handler = handler;
        this.listener = listener;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        this.handler.getAuthListener(this.listener).onError(SHARE_MEDIA.WEIXIN, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage() + this.errorMessage));
    }
}
