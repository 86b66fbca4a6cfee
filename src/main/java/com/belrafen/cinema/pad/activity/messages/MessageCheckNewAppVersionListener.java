/*
 * When the web page asks for an update check, logs the event and calls checkUpdate with true and
 * the activity on a new CheckAppUtil each time.
 */
package com.belrafen.cinema.pad.activity.messages;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseCheckNewAppVersionListener;

// 检测更新
class MessageCheckNewAppVersionListener implements OnBaseCheckNewAppVersionListener {

    private final MessageActivity activity;

    MessageCheckNewAppVersionListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void checkNewAppVersion() {
        BelrafenLogUtil.d("MessageActivity", "---checkNewAppVersion--->");
        CheckAppUtil checkAppUtil = new CheckAppUtil();
        checkAppUtil.checkUpdate(true, activity);
    }

}
