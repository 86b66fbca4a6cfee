/*
 * Reports a profile request failure for SHARE_MEDIA.SINA with action code 2, appending the map's
 * error value to the string form of RequestForUserProfileFailed.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

import java.util.Map;

class SinaAuthErrorDetailTask implements Runnable {

    final SinaSsoHandler handler;
    final UMAuthListener listener;
    final Map map;

    SinaAuthErrorDetailTask(SinaSsoHandler handler, UMAuthListener listener, Map map) {
        this.handler = handler;
        this.listener = listener;
        this.map = map;
    }

    @Override
    public void run() {
        // The map must hold a String under error; a missing entry makes toString throw
        // NullPointerException, and then no callback is made.
        Throwable err = new Throwable(UmengErrorCode.RequestForUserProfileFailed + ((String) this.map.get("error")).toString());
        this.listener.onError(SHARE_MEDIA.SINA, 2, err);
    }
}
