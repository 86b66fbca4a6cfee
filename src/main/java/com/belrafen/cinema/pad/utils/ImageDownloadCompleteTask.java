/*
 * Runs on the UI thread after SaveBitmapTask and reports the save result to the page by calling
 * downloadImageComplete, with 0 for success and 1 for failure.
 */
package com.belrafen.cinema.pad.utils;

import android.os.Build;

class ImageDownloadCompleteTask implements Runnable {
    final SaveBitmapTask task;
    final boolean success;

    ImageDownloadCompleteTask(SaveBitmapTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        // evaluateJavascript exists from KITKAT (API 19) on. Older versions fall back to loadUrl,
        // which has no result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            task.jsInterface.webView.evaluateJavascript(
                    "javascript:downloadImageComplete(" + (!success ? 1 : 0) + ")", new ImageDownloadJsResultCallback(this));
        } else {
            task.jsInterface.webView.loadUrl("javascript:downloadImageComplete(" + (!success ? 1 : 0) + ")");
        }

    }
}
