/*
 * Wraps a caller's auth listener around a wxHandler. A completed auth does not go straight to the
 * caller: it queues an AuthCompleteRunnable in the background, which calls wxHandler.getInfo with
 * the caller's listener. Errors and cancels are forwarded at once through
 * wxHandler.getAuthListener(listener).
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;

import java.util.Map;

class WXAuthListener implements UMAuthListener {
    final UMWXHandler wxHandler;
    final UMAuthListener listener;

    WXAuthListener(UMWXHandler wxHandler, UMAuthListener listener) {
        this.wxHandler = wxHandler;
        this.listener = listener;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
        // The map received here is dropped, and the caller hears only what getInfo reports.
        QueuedWork.runInBack(new AuthCompleteRunnable(this), true);
    }

    @Override
    public void onError(SHARE_MEDIA media, int i, Throwable e) {
        this.wxHandler.getAuthListener(listener).onError(media, i, e);
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int i) {
        this.wxHandler.getAuthListener(listener).onCancel(media, i);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
