/*
 * Passes the stored map to onComplete for SHARE_MEDIA.WEIXIN with action code 0, using the
 * handler's authListener field as it stands when the task runs, not when it is created.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeixinAuthCompleteTask implements Runnable {

    final UMWXHandler handler;
    final Map map;

    WeixinAuthCompleteTask(UMWXHandler handler, Map map) {
        this.handler = handler;
        this.map = map;
    }

    @Override
    public void run() {
        this.handler.getAuthListener(this.handler.authListener).onComplete(SHARE_MEDIA.WEIXIN, 0, this.map);
    }
}
