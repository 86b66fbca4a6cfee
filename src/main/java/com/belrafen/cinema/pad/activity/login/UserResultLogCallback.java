/*
 * Forwards a user-info response to LoginActivity's messageHandler for handling on that handler's
 * thread. For request code 1110 it fills the phone and deluxe fields of the UserInfo passed in at
 * construction, logs and records the old VIP state, and sends MSG_SESSION_LOGIN carrying that
 * object. Other codes save the speed and due flags and send the response content under the request
 * code.
 */
package com.belrafen.cinema.pad.activity.login;

import android.os.Message;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class UserResultLogCallback extends ObserverCallback<UserResult> {
    final LoginActivity activity;
    final int requestCode;
    final UserInfo userInfo;

    UserResultLogCallback(LoginActivity activity, int requestCode, UserInfo userInfo) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(UserResult userResult) {
        // A null result or null content sends no message at all.
        if (userResult != null && userResult.content != null) {
            if (requestCode == 1110) {
                this.userInfo.user_phone = userResult.content.user_phone;
                this.userInfo.user_phone_noscreat = userResult.content.user_phone_noscreat;
                this.userInfo.user_deluxe_state = userResult.content.user_deluxe_state;

                BelrafenLogUtil.e("userinfo--------", userResult.content.user_old_vip_state_new + "");
                // The activity reads oldVipState later, so it is set before the message is queued.
                activity.oldVipState = userResult.content.user_old_vip_state_new;

                Message msg = activity.messageHandler.obtainMessage();
                msg.what = LoginActivity.MSG_SESSION_LOGIN;
                msg.obj = userInfo;
                activity.messageHandler.sendMessage(msg);
            } else {
                // Only a true status is saved, so a false one never clears an earlier true.
                if (userResult.content.playback_speed_status) {
                    SPUtils.getInstance().saveBoolean("IS_USE_SPEED_FUNCTION", true);
                }
                // The user counts as due only when user_vip_state is exactly 3.
                PumpkinGlobal.getInstance().setUserIsVipDue(userResult.content.user_vip_state == 3);
                Message msg = activity.messageHandler.obtainMessage();
                msg.what = requestCode;
                msg.obj = userResult.content;
                activity.messageHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        // Failure only dismisses the progress dialog, and no message reaches the handler.
        activity.dismissProgressDialog();
    }
}
