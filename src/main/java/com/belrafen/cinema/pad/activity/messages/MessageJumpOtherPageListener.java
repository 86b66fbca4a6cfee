/*
 * Logs a page-jump URI from the web page and passes it to PumpkinHandleServiceManager.jumpPage,
 * with the activity as context.
 */
package com.belrafen.cinema.pad.activity.messages;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.PumpkinHandleServiceManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseJumpOtherPageListener;

// 跳转其他页面
class MessageJumpOtherPageListener implements OnBaseJumpOtherPageListener {

    private final MessageActivity activity;

    MessageJumpOtherPageListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void jumpOtherPage(String jumpUri) {
        BelrafenLogUtil.d("MessageActivity", "jumpOtherPage uri = " + jumpUri);
        // Null or empty URIs stop here after being logged, so jumpPage never sees them.
        if (TextUtils.isEmpty(jumpUri)) {
            return;
        }
        // 跳转到其他页面
        PumpkinHandleServiceManager pumpkinHandleServiceManager = new PumpkinHandleServiceManager();
        pumpkinHandleServiceManager.jumpPage(activity, jumpUri);
    }

}
