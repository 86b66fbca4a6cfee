/*
 * Forwards a user-info response to LoginActivity's messageHandler, so the activity deals with it
 * on that handler's thread. For request code 1110 it copies the deluxe state and phone fields into
 * the UserInfo given at construction, records the old VIP state on the activity and sends
 * MSG_SESSION_LOGIN with that object. Any other code saves the speed and due flags and sends the
 * response content under the request code itself.
 */
package com.belrafen.cinema.pad.activity.login;

import android.os.Message;

import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class UserResultCallback extends ObserverCallback<UserResult> {
    final LoginActivity activity;
    final int requestCode;
    final UserInfo userInfo;

    UserResultCallback(LoginActivity activity, int requestCode, UserInfo userInfo) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(UserResult userResult) {
        // With a null result or null content, no message is sent and the progress dialog stays as
        // it is.
        if (userResult != null && userResult.content != null) {
            if (this.requestCode == 1110) {
                userInfo.user_deluxe_state = userResult.content.user_deluxe_state;
                userInfo.user_phone = userResult.content.user_phone;
                userInfo.user_phone_noscreat = userResult.content.user_phone_noscreat;
                activity.oldVipState = userResult.content.user_old_vip_state_new;
                Message msg = activity.messageHandler.obtainMessage();
                msg.what = LoginActivity.MSG_SESSION_LOGIN;
                msg.obj = userInfo;
                activity.messageHandler.sendMessage(msg);
            } else {
                if (userResult.content.playback_speed_status) {
                    // Only a true status is saved, so a false one never clears an earlier true.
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
