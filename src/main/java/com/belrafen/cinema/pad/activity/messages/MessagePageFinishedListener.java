/*
 * Dismisses the progress dialog that MessageActivity.onCreate shows, whatever value the
 * isPageFinished flag carries.
 */
package com.belrafen.cinema.pad.activity.messages;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBasePageFinishedListener;

// h5 界面加载完成 移除 dialog
class MessagePageFinishedListener implements OnBasePageFinishedListener{

    private final MessageActivity activity;

    MessagePageFinishedListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void onPageFinished(boolean isPageFinished) {
        activity.dismissProgressDialog();
    }

}
