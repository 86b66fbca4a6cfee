/*
 * Handles a user-info refresh. On a non-null result it stores content in LoginUserManager. When a
 * WebView was given, it then calls the page's updateDataCallBack with the user as a JSON string.
 * Failures are ignored.
 */
package com.belrafen.cinema.pad.utils;

import android.os.Build;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

/**
 * Stores the refreshed user info and hands it to the page's updateDataCallBack as a JSON string.
 */
class UserInfoCallback extends ObserverCallback<UserResult> {
    final WebView webView;
    final Gson gson;

    UserInfoCallback(WebView webView, Gson gson) {
        this.webView = webView;
        this.gson = gson;
    }

    @Override
    public void onSuccess(UserResult userResult) {
        if (null != userResult && null != userResult.content) {
            LoginUserManager.getInstance().setUserInfo(userResult.content);
            // The user info is already stored at this point, even when no WebView is attached.
            if (webView == null) {
                return;
            }
            // Serialising twice turns the JSON object text into a quoted, escaped JavaScript
            // string literal, so the page receives a string rather than an object.
            String userJsonLiteral = gson.toJson(gson.toJson(userResult.content));
            // evaluateJavascript exists from KitKat on; older systems run the same script through
            // a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:updateDataCallBack(" + userJsonLiteral + ")", null);
            } else {
                webView.loadUrl("javascript:updateDataCallBack(" + userJsonLiteral + ")");
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
