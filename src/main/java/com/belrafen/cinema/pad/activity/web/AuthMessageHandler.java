/*
 * Handles messages for NewWebViewActivity. A message with what 0 clears the activity's
 * pending-exit flag. A message with what 2 carries an authorization result map; on success that
 * result is serialized to JSON and passed to the page's AlipayAuthorizationCallBack script, and on
 * failure the user sees a two-second toast. Every message, recognized or not, is reported as
 * handled.
 */
package com.belrafen.cinema.pad.activity.web;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.fastjson.JSON;
import com.belrafen.cinema.pad.utils.ToastUtil;

import java.util.Map;

class AuthMessageHandler implements Handler.Callback {
    final NewWebViewActivity activity;

    AuthMessageHandler(NewWebViewActivity newWebViewActivity) {
        this.activity = newWebViewActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 退出提示超时
            case 0:
                activity.exitPending = false;
                break;

            // 支付宝授权结果
            case 2:
                // msg.obj must be a Map; any other object makes this cast throw a
                // ClassCastException on the handler's thread.
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    BelrafenLogUtil.d("NewWebViewActivity", "授权成功");
                    AliAuthParams aliAuthParams = new AliAuthParams();
                    aliAuthParams.setApp_id(authResult.getApp_id());
                    aliAuthParams.setAuth_code(authResult.getAuthCode());
                    aliAuthParams.setResult_code(authResult.getResultCode());
                    aliAuthParams.setScope(authResult.getScope());
                    // Starts empty so that, if serialization throws, the script call below still
                    // runs, just with no argument.
                    String s = "";
                    try {
                        s = JSON.toJSONString(aliAuthParams);
                        BelrafenLogUtil.d("NewWebViewActivity", "授权成功   s  :  " + s);
                    } catch (Exception e) {
                        BelrafenLogUtil.d("NewWebViewActivity", "授权成功   异常  :  " + e.toString());
                        e.printStackTrace();
                    }
                    try {
                        // evaluateJavascript exists only from KITKAT (API 19) and hands the
                        // script's return value to AuthResultCallback. Older versions load a
                        // javascript: URL instead, which returns nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            activity.webView.evaluateJavascript("javascript:AlipayAuthorizationCallBack(" + s + ")", new AuthResultCallback(this));
                        } else {
                            activity.webView.loadUrl("javascript:AlipayAuthorizationCallBack(" + s + ")");
                        }
                    } catch (Exception e) {
                        BelrafenLogUtil.d("NewWebViewActivity", "---刷新页面异常--->" + e.toString());
                    }
                } else {
                    // 其他状态值则为授权失败
                    BelrafenLogUtil.d("NewWebViewActivity", "授权失败");
                    ToastUtil.showToast("授权失败", 2000);
                }
                break;
        }
        return true;
    }
}
