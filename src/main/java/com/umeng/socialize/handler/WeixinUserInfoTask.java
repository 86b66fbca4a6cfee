/*
 * Fetches a response on a background thread from the URL in the builder and converts it to a map.
 * It saves auth data parsed from the raw text, then posts WeixinAuthResultTask to the main thread.
 * Exceptions inside the try are logged and no callback follows.
 */
package com.umeng.socialize.handler;

import android.os.Bundle;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.weixin.net.WXAuthUtils;

import java.util.Map;

class WeixinUserInfoTask implements Runnable {

    final UMWXHandler handler;
    final StringBuilder builder;
    final UMAuthListener listener;

    WeixinUserInfoTask(UMWXHandler handler, StringBuilder builder, UMAuthListener listener) {
        this.handler = handler;
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void run() {
        String tmp = WXAuthUtils.request(this.builder.toString());
        try {
            Map response = SocializeUtils.jsonToMap(tmp);
            // handleEmptyResponse ends this method only for a null map; for an empty map
            // parsing, saving and the posted callback still follow.
            if (response == null || response.size() == 0) {
                this.handler.handleEmptyResponse();
                if (response == null) {
                    return;
                }
            }
            // Auth data is parsed from the raw text and saved before the result is posted, so it
            // is stored even when the callback later reports an errcode.
            Bundle tmpBundle = this.handler.parseAuthData(tmp);
            this.handler.saveAuthBundle(tmpBundle);
            // The map is handed over as is; WeixinAuthResultTask adds aid, as and uid to it on the
            // main thread.
            QueuedWork.runInMain(new WeixinAuthResultTask(this, response));
        } catch (Exception e) {
            SLog.error(e);
        }
    }
}
