/*
 * Signals completion with the handler's configured platform name as the media, action code 1 and a
 * null data map, so listeners must accept null data here.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;

class SinaConfigNameTask implements Runnable {

    final SinaSsoHandler handler;
    final UMAuthListener listener;

    SinaConfigNameTask(SinaSsoHandler handler, UMAuthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onComplete(this.handler.getConfig().getName(), 1, null);
    }
}
