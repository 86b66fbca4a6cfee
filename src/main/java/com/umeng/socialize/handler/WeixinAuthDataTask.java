/*
 * Delivers the stored map as onComplete for SHARE_MEDIA.WEIXIN with action code 2, passing the
 * given listener through the handler's getAuthListener before the call, as the other tasks for
 * this handler do.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeixinAuthDataTask implements Runnable {

    final UMWXHandler handler;
    final UMAuthListener listener;
    final Map map;

    WeixinAuthDataTask(UMWXHandler handler, UMAuthListener listener, Map map) {
        this.handler = handler;
        this.listener = listener;
        this.map = map;
    }

    @Override
    public void run() {
        this.handler.getAuthListener(this.listener).onComplete(SHARE_MEDIA.WEIXIN, 2, this.map);
    }
}
