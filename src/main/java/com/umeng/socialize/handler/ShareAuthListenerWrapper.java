/*
 * Adapts a share listener to the authorization listener interface, so a successful authorization
 * goes straight on to sharing. On completion it queues ShareRequestTask in the background. That
 * task reads these package-private fields and calls handler.doShare with the stored content and
 * listener. Cancel, error and start are forwarded with the action code dropped.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;

import java.util.Map;

class ShareAuthListenerWrapper implements UMAuthListener {

    final UMAPIShareHandler handler;
    final UMShareListener listener;
    final ShareContent content;

    ShareAuthListenerWrapper(UMAPIShareHandler handler, UMShareListener listener, ShareContent content) {
        this.handler = handler;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        this.listener.onCancel(media);
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        // The authorization data map is not passed on; sharing uses only the stored content.
        QueuedWork.runInBack(new ShareRequestTask(this),true);
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable error) {
        this.listener.onError(media, error);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        this.listener.onStart(media);
    }
}
