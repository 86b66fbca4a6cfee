/*
 * Handles the back button for NewWebViewActivity. If the page was opened from a banner and its URL
 * contains both "store" and "commodity", the activity closes at once. Otherwise the WebView steps
 * back through its history, and the activity finishes only when no history is left.
 */
package com.belrafen.cinema.pad.activity.web;

import android.view.View;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

class BackClickListener implements View.OnClickListener {
    final NewWebViewActivity activity;

    BackClickListener(NewWebViewActivity newWebViewActivity) {
        this.activity = newWebViewActivity;
    }

    @Override
    public void onClick(View view) {
        String url = activity.webView.getUrl();
        BelrafenLogUtil.d("NewWebViewActivity", "---back url--->" + url + "---canGoBack--->" + activity.webView.canGoBack() + "---isFromBanner--->" + activity.isFromBanner);
        if (url != null && url.contains("store") && url.contains("commodity") && activity.isFromBanner) {
            BelrafenLogUtil.d("NewWebViewActivity", "包含字符  直接退出");
            activity.finish();
        } else {
            BelrafenLogUtil.d("NewWebViewActivity", "不包含字符  正常返回");
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
    }
}
