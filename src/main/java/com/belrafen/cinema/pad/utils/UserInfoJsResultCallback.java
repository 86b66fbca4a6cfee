/*
 * Receives the value returned by the page's updateDataCallBack call for
 * JsInterfaceUserInfoCallback and only writes it to the debug log.
 */
package com.belrafen.cinema.pad.utils;

import android.webkit.ValueCallback;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

class UserInfoJsResultCallback implements ValueCallback<String> {
    final JsInterfaceUserInfoCallback callback;

    UserInfoJsResultCallback(JsInterfaceUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String s) {
        BelrafenLogUtil.d(BaseJavaScriptInterface.getTag(), "onReceiveValue value = " + s);
    }
}
