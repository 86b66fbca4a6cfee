/*
 * Connects the web view's file-upload requests to the activity's file chooser. The caller's
 * callback is stored on the activity before the chooser opens, so it is in place when the chooser
 * runs.
 */
package com.belrafen.cinema.pad.activity.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseOpenAbleListener;

/**
 * 打开文件管理器的接口，里面有打开文件管理器的方法
 *
 */
class FileChooserListener implements OnBaseOpenAbleListener {

    final NewWebViewActivity activity;

    FileChooserListener(NewWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openAble(ValueCallback<Uri> uValueCallback) {
        activity.filePathCallback = uValueCallback;
        activity.openFileChooser();
    }

    @Override
    public void openAbles(ValueCallback<Uri[]> uploadMsg) {
        // Multi-file requests fill the array field instead, but open the same chooser.
        activity.filePathCallbackArray = uploadMsg;
        activity.openFileChooser();
    }
}
