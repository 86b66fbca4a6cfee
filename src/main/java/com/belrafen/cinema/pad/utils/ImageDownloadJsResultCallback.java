/*
 * Receives the value returned by the page's downloadImageComplete call and only writes it to the
 * debug log under the JavaScript interface tag.
 */
package com.belrafen.cinema.pad.utils;

import android.webkit.ValueCallback;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

class ImageDownloadJsResultCallback implements ValueCallback<String> {
    final ImageDownloadCompleteTask task;

    ImageDownloadJsResultCallback(ImageDownloadCompleteTask task) {
        this.task = task;
    }

    @Override
    public void onReceiveValue(String s) {
        BelrafenLogUtil.d(BaseJavaScriptInterface.getTag(), "onReceiveValue value = " + s);

    }
}
