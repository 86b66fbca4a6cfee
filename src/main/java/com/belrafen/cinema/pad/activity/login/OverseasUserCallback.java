/*
 * Converts the overseas user response into the shared user model, then shows the pay-success
 * dialog. On success the international dates and type are copied onto the generic VIP fields. The
 * user is stored in LoginUserManager and UserInfoGlobal, and InternationalPaySuccessRunnable is
 * posted to the UI thread. Closing that dialog leads on to MainActivity.
 */
package com.belrafen.cinema.pad.activity.login;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class OverseasUserCallback extends ObserverCallback<UserResult> {
    final OverseasActivity activity;

    OverseasUserCallback(OverseasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserResult userResult) {
        UserInfo userInfo = userResult.content;
        if (userInfo != null) {
            userInfo.user_vip_start_date = userInfo.international_user_start_date;
            userInfo.user_vip_end_date = userInfo.international_user_end_date;
            // NEW_USER gives user_type_int 0 and vip state 3, VIP gives 1 and 2, and PAST_DUE sets
            // only vip state 3. Any other type, including null, keeps the values the response
            // carried.
            if ("NEW_USER".equals(userInfo.international_user_type)) {
                userInfo.user_type_int = 0;
                userInfo.user_vip_state = 3;
            } else if ("VIP".equals(userInfo.international_user_type)) {
                userInfo.user_type_int = 1;
                userInfo.user_vip_state = 2;
            } else if ("PAST_DUE".equals(userInfo.international_user_type)) {
                userInfo.user_vip_state = 3;
            }
            BelrafenLogUtil.i("OverseasActivity", "user_vip_end_date:" + userInfo.user_vip_end_date);
            LoginUserManager.getInstance().setUserInfo(userInfo);
            UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
            UserInfoGlobal.getInstance().setPhone(userInfo.user_phone_noscreat);
        }
        // Runs even when content is null, so the dialog shows whether or not user data was stored.
        activity.runOnUiThread(new InternationalPaySuccessRunnable(this));
    }

    @Override
    public void onFailed(String errorMessage) {
        // No user data is stored and no success dialog shows; the user is told why.
        ToastUtil.showToast(errorMessage, 2000);
    }
}
