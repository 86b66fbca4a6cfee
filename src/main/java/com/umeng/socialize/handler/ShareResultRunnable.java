/*
 * Wraps a success report as a Runnable. run calls listener.onResult with the captured media on
 * whatever thread runs it.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultRunnable implements Runnable {
    final UMAPIShareHandler handler;
    final UMShareListener listener;
    final SHARE_MEDIA media;

    ShareResultRunnable(UMAPIShareHandler handler, UMShareListener listener, SHARE_MEDIA media) {
        this.handler = handler;
        this.listener = listener;
        this.media = media;
    }

    @Override
    public void run() {
        listener.onResult(media);
    }
}
