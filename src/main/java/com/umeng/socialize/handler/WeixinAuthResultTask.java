/*
 * Posted by WeixinUserInfoTask to the main thread: adds the app id, app key and uid to the parsed
 * response map. It then reports onError when an errcode key exists and onComplete with the
 * enlarged map otherwise, both with action code 0.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;

import java.util.Map;

class WeixinAuthResultTask implements Runnable {

    final WeixinUserInfoTask owner;
    final Map map;

    WeixinAuthResultTask(WeixinUserInfoTask owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void run() {
        // The extra keys are added before the callback, so the listener sees aid, as and uid.
        this.map.put("aid", this.owner.handler.platformConfig.appId);
        this.map.put("as", this.owner.handler.platformConfig.appkey);
        // uid takes openid, which is null when the response had none.
        this.map.put("uid", this.map.get("openid"));
        this.map.put("unionid", this.map.get("unionid"));
        // Unlike WeixinAuthResponseTask, a code key alone does not mean failure here; a missing
        // errmsg appends the text null.
        if (this.map.get("errcode") != null) {
            this.owner.handler.getAuthListener(
                this.owner.listener).onError(
                SHARE_MEDIA.WEIXIN, 0, new Throwable(UmengErrorCode.AuthorizeFailed.getMessage() + (String) this.map.get("errmsg")));
        } else {
            this.owner.handler.getAuthListener(
                this.owner.listener).onComplete(
                SHARE_MEDIA.WEIXIN, 0, this.map);
        }
    }
}
