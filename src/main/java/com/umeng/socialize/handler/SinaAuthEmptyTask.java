/*
 * Reports an empty profile result as onError for SHARE_MEDIA.SINA with action code 2. The message
 * joins the string form of the RequestForUserProfileFailed constant itself, not its getMessage
 * text, with the AUTH.DATA_EMPTY text.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.utils.UmengText;

class SinaAuthEmptyTask implements Runnable {

    final SinaSsoHandler handler;
    final UMAuthListener listener;

    SinaAuthEmptyTask(SinaSsoHandler handler, UMAuthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onError(
            SHARE_MEDIA.SINA,
            2, new Throwable(
            UmengErrorCode.RequestForUserProfileFailed
            + UmengText.AUTH.DATA_EMPTY));
    }
}
