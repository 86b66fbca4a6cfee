/*
 * Sends downloads started in the pay page's WebView to whichever app handles the URL. Only the URL
 * is used; user agent, disposition, MIME type and length are ignored.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Downloads offered by the pay page are handed to the system browser.
 */
class PayDownloadListener implements DownloadListener {
    final InternationalRenewDialog dialog;

    PayDownloadListener(InternationalRenewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start from the dialog's context even when that context is not
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.context.startActivity(intent);
    }
}
