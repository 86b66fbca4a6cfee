/*
 * Handles the fetched user profile for the JavaScript bridge. It stores the profile in
 * LoginUserManager. When a web view is attached, it also passes the profile to the page's
 * updateDataCallBack as a JSON string.
 */
package com.belrafen.cinema.pad.utils;

import android.os.Build;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

class JsInterfaceUserInfoCallback extends ObserverCallback<UserResult> {
    final BaseJavaScriptInterface jsInterface;
    final Gson gson;

    JsInterfaceUserInfoCallback(BaseJavaScriptInterface jsInterface, Gson gson) {
        this.jsInterface = jsInterface;
        this.gson = gson;
    }

    @Override
    public void onSuccess(UserResult userResult) {
        if (null != userResult && null != userResult.content) {
            // Stored before the web view check, so the cached profile is updated even when no page
            // is attached.
            LoginUserManager.getInstance().setUserInfo(userResult.content);
            if (jsInterface.webView == null) {
                return;
            }

            BelrafenLogUtil.d(BaseJavaScriptInterface.getTag(), "user_vip_end_date = " + userResult.content.user_vip_end_date);
            // Serialised twice. The first pass gives object text such as {"a":1}, and the second
            // wraps it as the quoted, escaped string literal "{\"a\":1}", so the page receives one
            // string argument.
            String userJsonLiteral = gson.toJson(gson.toJson(userResult.content));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                jsInterface.webView.evaluateJavascript("javascript:updateDataCallBack(" + userJsonLiteral + ")",
                        new UserInfoJsResultCallback(this));

            } else {
                jsInterface.webView.loadUrl("javascript:updateDataCallBack(" + userJsonLiteral + ")");
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
