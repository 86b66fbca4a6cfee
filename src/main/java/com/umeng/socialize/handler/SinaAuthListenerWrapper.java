/*
 * Sits between authorization and the user-profile request: once authorization completes,
 * SinaAuthStartTask runs in the background and asks the handler for user info on behalf of the
 * wrapped listener. Cancel and error are forwarded with their action codes.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;

import java.util.Map;

class SinaAuthListenerWrapper implements UMAuthListener {

    final SinaSsoHandler handler;
    final UMAuthListener listener;

    SinaAuthListenerWrapper(SinaSsoHandler handler, UMAuthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        this.listener.onCancel(media, action);
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        // The authorization data is discarded; only the profile request result reaches the
        // listener.
        QueuedWork.runInBack(new SinaAuthStartTask(this),false);
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable error) {
        this.listener.onError(media, action, error);
    }

    /**
     * Start events are dropped, so the wrapped listener gets no onStart from this path.
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
    }
}
