/*
 * Runs on the main thread after WeixinUserInfoJsonTask has flattened a response into a map. It
 * adds the app identifiers and uid, then sends the result to onError or onComplete, both with
 * action code 0.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

import java.util.Map;

class WeixinAuthResponseTask implements Runnable {

    final WeixinUserInfoJsonTask owner;
    final Map map;

    WeixinAuthResponseTask(WeixinUserInfoJsonTask owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void run() {
        // The extra keys are added before the callback, so the listener sees aid, as and uid.
        this.map.put("aid", this.owner.handler.platformConfig.appId);
        this.map.put("as", this.owner.handler.platformConfig.appkey);
        // uid copies openid; the unionid line stores the value already there, or adds a null entry
        // when the key is absent.
        this.map.put("uid", this.map.get("openid"));
        this.map.put("unionid", this.map.get("unionid"));
        // A code key is left only when the response code was not 200, because a 200 response is
        // replaced by its data node; so a code of 500 leads to onError here, with errmsg appended,
        // or the text null if errmsg is missing.
        if (this.map.get("errcode") != null || this.map.get("code") != null) {
            Throwable error = new Throwable(UmengErrorCode.AuthorizeFailed.getMessage() + (String) this.map.get("errmsg"));
            this.owner.handler.getAuthListener(this.owner.listener).onError(SHARE_MEDIA.WEIXIN, 0, error);
        } else {
            this.owner.handler.getAuthListener(this.owner.listener).onComplete(SHARE_MEDIA.WEIXIN, 0, this.map);
        }
    }
}
