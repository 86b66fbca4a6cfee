/*
 * Fetches a JSON response on a background thread from the URL held in the builder and flattens it
 * into a string map. It saves auth data parsed from that JSON, then posts WeixinAuthResponseTask
 * to the main thread to deliver the result. Any exception inside the try is logged, and then no
 * callback is posted.
 */
package com.umeng.socialize.handler;

import android.os.Bundle;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.weixin.net.WXAuthUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class WeixinUserInfoJsonTask implements Runnable {

    final UMWXHandler handler;
    final StringBuilder builder;
    final UMAuthListener listener;

    WeixinUserInfoJsonTask(UMWXHandler handler, StringBuilder builder, UMAuthListener listener) {
        this.handler = handler;
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void run() {
        int successCode = 200;
        // This call sits outside the try, so anything it throws is not handled here.
        String response = WXAuthUtils.request(this.builder.toString());
        try {
            HashMap map = new HashMap();
            JSONObject json = SocializeUtils.jsonObjectExt(response);
            if (json != null) {
                // 成功时实际数据位于 data 节点下
                if (json.getInt("code") == successCode) {
                    json = json.getJSONObject("data");
                }
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Each value becomes a string, so code 200 with a data node holding openid a
                    // yields openid=a, while code 500 with errmsg m keeps code=500 and errmsg=m.
                    map.put(key, "" + json.get(key));
                }
            }

            // handleEmptyResponse does not end this method; an empty map is still posted and
            // reaches onComplete, since it has neither errcode nor code.
            if (map.size() == 0) {
                this.handler.handleEmptyResponse();
            }

            if (json != null) {
                // Parses the unwrapped data node on success, or the whole object otherwise, not
                // the raw response string.
                Bundle bundle = this.handler.parseAuthData(json.toString());
                this.handler.saveAuthBundle(bundle);
            }

            QueuedWork.runInMain(new WeixinAuthResponseTask(this, map));
        } catch (Exception e) {
            SLog.error(e);
        }
    }
}
