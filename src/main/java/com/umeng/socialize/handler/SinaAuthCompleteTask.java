/*
 * Passes the stored map unchanged to the listener's onComplete for SHARE_MEDIA.SINA with action
 * code 2, on whatever thread runs this task.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class SinaAuthCompleteTask implements Runnable {

    final SinaSsoHandler handler;
    final UMAuthListener listener;
    final Map map;

    SinaAuthCompleteTask(SinaSsoHandler handler, UMAuthListener listener, Map map) {
        this.handler = handler;
        this.listener = listener;
        this.map = map;
    }

    @Override
    public void run() {
        this.listener.onComplete(SHARE_MEDIA.SINA, 2, this.map);
    }
}
