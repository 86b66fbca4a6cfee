/*
 * Applies a user info reply in the same way as the speed callback: it saves the speed flag only
 * when playback speed is on, sets the VIP-due state from user_vip_state, and passes that state and
 * the phone field to the common log.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class UserInfoVipCallback extends ObserverCallback<UserResult> {
        final MainActivity activity;
        UserInfoVipCallback(MainActivity a) { this.activity = a; }

        @Override
        public void onSuccess(UserResult userResult) {
            if (userResult != null && userResult.content != null) {
                if (userResult.content.playback_speed_status == true) {
                    SPUtils.getInstance().saveBoolean("IS_USE_SPEED_FUNCTION", true);
                }
                // Example: user_vip_state 3 gives true; 0, 1 or any other value gives false.
                PumpkinGlobal.getInstance().setUserIsVipDue(userResult.content.user_vip_state == 3 ? true : false);
                PumpkinGlobal.getInstance().setCommonLog(
                        userResult.content.user_vip_state, userResult.content.user_phone_noscreat);
            }
        }

        @Override
        public void onFailed(String error) {}
    }
