/*
 * Reports a profile fetch failure as onError for SHARE_MEDIA.SINA with action code 2. The message
 * is the string form of RequestForUserProfileFailed followed by the SINA.SINA_GET_ERROR text, with
 * no details from the response.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.utils.UmengText;

class SinaAuthErrorTask implements Runnable {

    final SinaSsoHandler handler;
    final UMAuthListener listener;

    SinaAuthErrorTask(SinaSsoHandler handler, UMAuthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onError(
            SHARE_MEDIA.SINA, 2, new Throwable(
            UmengErrorCode.RequestForUserProfileFailed
            + UmengText.SINA.SINA_GET_ERROR));
    }
}
