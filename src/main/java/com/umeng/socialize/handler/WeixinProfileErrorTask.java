/*
 * Reports a profile request failure for SHARE_MEDIA.WEIXIN with action code 2, appending the
 * stored message to the RequestForUserProfileFailed text; a null message appends the text null.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

class WeixinProfileErrorTask implements Runnable {

    final UMWXHandler handler;
    final UMAuthListener listener;
    final String errorMessage;

    WeixinProfileErrorTask(UMWXHandler handler, UMAuthListener listener, String errorMessage) {
        this.handler = handler;
        this.listener = listener;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        this.handler.getAuthListener(this.listener).onError(SHARE_MEDIA.WEIXIN, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage() + this.errorMessage));
    }
}
