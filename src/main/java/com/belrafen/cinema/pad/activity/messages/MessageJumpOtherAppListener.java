/*
 * Opens a URI from the message web view in whatever app handles it, ignores null or empty input,
 * and logs when no app matches.
 */
package com.belrafen.cinema.pad.activity.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseJumpOtherAppListener;

// 跳转其他应用
class MessageJumpOtherAppListener implements OnBaseJumpOtherAppListener {

    private final MessageActivity activity;

    MessageJumpOtherAppListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void jumpOtherApp(String data) {
        BelrafenLogUtil.d("MessageActivity", "jumpOtherApp uri = " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        // With the component and selector cleared, only implicit resolution is left, and the
        // browsable category limits matches to activities that accept links from browsers.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The failure is only logged, and the caller gets no signal.
            BelrafenLogUtil.d("MessageActivity", "jumpOtherApp no activity for uri = " + data);
        }
    }
}
