/*
 * Handles OverseasActivity's messages. What 0 clears exitPending, and LOGOUT_WHAT resets the
 * shared user id and phone in UserInfoGlobal. Every message, including an unknown one, is reported
 * as handled.
 */
package com.belrafen.cinema.pad.activity.login;

import android.os.Handler;
import android.os.Message;

import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class OverseasMessageHandler implements Handler.Callback {
    final OverseasActivity activity;

    OverseasMessageHandler(OverseasActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 仅仅是重置掉退出操作，然后等待再次点击即可
            case 0:
                activity.exitPending = false;
                break;

            // 重置用户状态
            case OverseasActivity.LOGOUT_WHAT:
                // Drops any further LOGOUT_WHAT messages queued on exitHandler so they do not
                // repeat the reset.
                activity.exitHandler.removeMessages(OverseasActivity.LOGOUT_WHAT);
                UserInfoGlobal.getInstance().setUserId(0);
                UserInfoGlobal.getInstance().setPhone("");
                break;
        }

        return true;
    }
}
