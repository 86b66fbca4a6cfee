/*
 * Receives the value returned by the authorization callback script run in the WebView and writes
 * it to the debug log.
 */
package com.belrafen.cinema.pad.activity.web;

import android.webkit.ValueCallback;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

class AuthResultCallback implements ValueCallback<String> {

    final AuthMessageHandler handler;

    AuthResultCallback(AuthMessageHandler authMessageHandler) {
        this.handler = authMessageHandler;
    }

    @Override
    public void onReceiveValue(String s) {
        BelrafenLogUtil.d("NewWebViewActivity", "---授权成功结果--->" + s);
    }
}
