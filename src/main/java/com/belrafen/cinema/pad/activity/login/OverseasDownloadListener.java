/*
 * WebView download hook that opens the download URL with an ACTION_VIEW intent, so another app
 * fetches the file.
 */
package com.belrafen.cinema.pad.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 海外支付页中的下载链接交给系统浏览器处理
 */
class OverseasDownloadListener implements DownloadListener {
    final OverseasActivity activity;

    OverseasDownloadListener(OverseasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is used; the user agent, disposition, MIME type and length are ignored.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
