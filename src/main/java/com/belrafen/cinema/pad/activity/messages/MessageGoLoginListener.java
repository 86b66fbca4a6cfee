/*
 * Answers the web page's go-login request by writing a debug log entry tagged with the activity's
 * name.
 */
package com.belrafen.cinema.pad.activity.messages;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseGoLoginListener;

// 去登录
class MessageGoLoginListener implements OnBaseGoLoginListener {

    private final MessageActivity activity;

    MessageGoLoginListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void goLogin() {
        BelrafenLogUtil.d("MessageActivity", "---goLogin--->");
    }

}
