/*
 * Routes a jump address to a screen. jump asks PumpkinRouterProtocolParser to map the address to a
 * router key. A recognised key starts RouterActivity with that key, the caller's simple class name
 * and an optional id. An unrecognised http or https address opens NewWebViewActivity instead. The
 * jumpPage overloads differ only in what happens when jump returns false: nothing, an h5 fallback
 * page, a ParseErrorCallback, or a listener call.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;

import java.util.HashMap;

/**
 * 处理跳转协议：能解析的协议交给路由页，网页地址用内置浏览器打开
 */
public class PumpkinHandleServiceManager {

    private static final String TAG = "PumpkinHandleService";

    /**
     * 协议跳转结果监听
     */
    public interface OnCallHandleRequestListener {
        void onParseH5hRequestSuccess();

        void onParseH5hRequestFailure();
    }

    /**
     * 按协议跳转，无法解析时什么也不做
     */
    public void jumpPage(Context context, String uri) {
        jump(context, uri);
    }

    /**
     * 先按原生协议跳转，无法解析时打开 h5Url
     */
    public void jumpPage(Context context, String nativeUri, String h5Url) {
        // The h5 page opens only when the native jump failed, so a web address given as nativeUri
        // is opened by jump and h5Url is then ignored.
        if (!jump(context, nativeUri) && !TextUtils.isEmpty(h5Url)) {
            jumpToHtmlPage(context, h5Url);
        }
    }

    /**
     * 按协议跳转，无法解析时回调 callback
     */
    public void jumpPage(Context context, String uri, ParseErrorCallback callback) {
        if (!jump(context, uri) && callback != null) {
            callback.onErrorCallback();
        }
    }

    /**
     * Unlike the other overloads, the listener also hears about success; a null context or empty
     * uri is reported as failure.
     */
    public void jumpPage(Context context, String uri, OnCallHandleRequestListener listener) {
        boolean success = jump(context, uri);
        if (listener != null) {
            if (success) {
                listener.onParseH5hRequestSuccess();
            } else {
                listener.onParseH5hRequestFailure();
            }
        }
    }

    /**
     * 用内置浏览器打开网页
     */
    public void jumpToHtmlPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, NewWebViewActivity.class);
        // The web page reads its address from the "WEB_H5" extra.
        intent.putExtra("WEB_H5", url);
        start(context, intent);
    }

    /**
     * @return 是否已跳转
     */
    private boolean jump(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        PumpkinRouterProtocolParser parser = new PumpkinRouterProtocolParser();
        String toKey = parser.parseProtocolString(uri);
        BelrafenLogUtil.d(TAG, "jumpPage " + uri + " -> " + toKey);
        if (PumpkinRouterProtocolParser.ERROR_PROTOCOL.equals(toKey)) {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                jumpToHtmlPage(context, uri);
                return true;
            }
            return false;
        }
        Intent intent = new Intent(context, RouterActivity.class);
        intent.putExtra("TO_KEY", toKey);
        intent.putExtra(PumpkinRouterProtocolParser.Constants.ROUTER_BEFORE_ACTIVITY_NAME, context.getClass().getSimpleName());
        HashMap<String, String> params = parser.getProtocolParams(uri);
        if (params != null) {
            // The id extra prefers the "id" parameter and falls back to "url"; it is left out when
            // both are empty.
            String id = params.get("id");
            if (TextUtils.isEmpty(id)) {
                id = params.get("url");
            }
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("id", id);
            }
        }
        start(context, intent);
        return true;
    }

    private void start(Context context, Intent intent) {
        // A non-Activity context has no task to start into, so NEW_TASK is added; Activity
        // contexts keep the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
