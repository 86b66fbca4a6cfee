/*
 * Decides the follow-up to a finished share request. When the analytics response's mStCode is
 * 5027, it deletes the stored auth through the handler and calls share again with the same content
 * and listener. Any other code ends in a single onError to the listener.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.net.analytics.AnalyticsResponse;
import com.umeng.socialize.net.base.SocializeReseponse;

class ShareRetryRunnable implements Runnable {
    final UMAPIShareHandler handler;
    final AnalyticsResponse response;
    final ShareContent content;
    final UMShareListener listener;
    final SHARE_MEDIA media;
    final SocializeReseponse ssoResponse;

    ShareRetryRunnable(UMAPIShareHandler handler, AnalyticsResponse response, ShareContent content,
            UMShareListener listener, SHARE_MEDIA media, SocializeReseponse ssoResponse) {
        this.handler = handler;
        this.response = response;
        this.content = content;
        this.listener = listener;
        this.media = media;
        this.ssoResponse = ssoResponse;
    }

    @Override
    public void run() {
        if (this.response.mStCode == 5027) {
            // deleteAuth runs before share, and the method returns so that no error is reported
            // for this branch.
            this.handler.deleteAuth();
            this.handler.share(this.content, this.listener);
            return;
        }

        // The message is the ShareFailed text with ssoResponse.mMsg appended directly and no
        // separator. The status is read from response, but the text comes from ssoResponse.
        listener.onError(media, new Throwable(UmengErrorCode.ShareFailed.getMessage() + ssoResponse.mMsg));
    }
}
