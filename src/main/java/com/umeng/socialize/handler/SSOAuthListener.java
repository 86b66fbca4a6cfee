/*
 * Auth listener tied to a UMSSOHandler that handles every outcome the same way. Complete, error
 * and cancel each log the UmengText.CHECK.LISTENRNULL message through SLog.E and ignore their
 * arguments, so no result reaches anyone. onStart does nothing.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.UmengText;

import java.util.Map;

class SSOAuthListener implements UMAuthListener {
    final UMSSOHandler ssoHandler;

    SSOAuthListener(UMSSOHandler ssoHandler) {
        this.ssoHandler = ssoHandler;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        SLog.E(UmengText.CHECK.LISTENRNULL);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        SLog.E(UmengText.CHECK.LISTENRNULL);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        SLog.E(UmengText.CHECK.LISTENRNULL);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
