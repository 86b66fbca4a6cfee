/*
 * Reports a share failure to the listener for the stored media, with the ShareFailed message
 * followed by the text response is null.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

class ShareNullResponseTask implements Runnable {

    final UMAPIShareHandler handler;
    final UMShareListener listener;
    final SHARE_MEDIA media;

    ShareNullResponseTask(UMAPIShareHandler handler, UMShareListener listener, SHARE_MEDIA media) {
        this.handler = handler;
        this.listener = listener;
        this.media = media;
    }

    @Override
    public void run() {
        this.listener.onError(this.media, new Throwable(UmengErrorCode.ShareFailed.getMessage() + "response is null"));
    }
}
