/*
 * Reports a profile request failure for SHARE_MEDIA.WEIXIN with action code 2. The message is the
 * RequestForUserProfileFailed text followed by the map's errcode value, which is cast to String,
 * so a non-String value throws ClassCastException.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

import java.util.Map;

class WeixinErrorCodeTask implements Runnable {

    final UMWXHandler handler;
    final UMAuthListener listener;
    final Map map;

    WeixinErrorCodeTask(UMWXHandler handler, UMAuthListener listener, Map map) {
        this.handler = handler;
        this.listener = listener;
        this.map = map;
    }

    @Override
    public void run() {
        this.handler.getAuthListener(this.listener).onError(SHARE_MEDIA.WEIXIN, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage() + (String) this.map.get("errcode")));
    }
}
