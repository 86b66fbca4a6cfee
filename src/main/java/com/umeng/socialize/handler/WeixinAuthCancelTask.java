/*
 * Reports onComplete, not onCancel, for SHARE_MEDIA.WEIXIN with action code 1 and null data,
 * through the listener that the handler's getAuthListener returns for the given listener.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinAuthCancelTask implements Runnable {

    final UMWXHandler handler;
    final UMAuthListener listener;

    WeixinAuthCancelTask(UMWXHandler handler, UMAuthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.handler.getAuthListener(this.listener).onComplete(SHARE_MEDIA.WEIXIN, 1, null);
    }
}
