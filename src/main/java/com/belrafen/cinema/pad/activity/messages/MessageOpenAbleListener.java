/*
 * Stores the web page's upload callback on MessageActivity and opens its file chooser. openAble
 * keeps the single-URI form and openAbles keeps the array form. The activity's onActivityResult
 * later answers whichever one is set.
 */
package com.belrafen.cinema.pad.activity.messages;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseOpenAbleListener;

// 上传文件
class MessageOpenAbleListener implements OnBaseOpenAbleListener {

    private final MessageActivity activity;

    MessageOpenAbleListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void openAble(ValueCallback<Uri> uploadMsg) {
        activity.uploadCallback = uploadMsg;
        activity.openFileChooser();
    }

    @Override
    public void openAbles(ValueCallback<Uri[]> filePathCallbacks) {
        activity.filePathCallbacks = filePathCallbacks;
        activity.openFileChooser();
    }

}
