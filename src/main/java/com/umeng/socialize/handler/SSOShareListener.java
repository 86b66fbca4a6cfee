/*
 * Share listener tied to a UMSSOHandler. Result, error and cancel each only log
 * UmengText.CHECK.LISTENRNULL through SLog.E and discard their arguments. onStart is empty, so no
 * share outcome is passed on.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.UmengText;

class SSOShareListener implements UMShareListener {
    final UMSSOHandler ssoHandler;

    SSOShareListener(UMSSOHandler ssoHandler) {
        this.ssoHandler = ssoHandler;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        SLog.E(UmengText.CHECK.LISTENRNULL);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        SLog.E(UmengText.CHECK.LISTENRNULL);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        SLog.E(UmengText.CHECK.LISTENRNULL);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
