/*
 * Handles the user-info response. On success it writes the returned UserInfo to preferences and to
 * the in-memory holders. On failure it leaves all cached state as it was.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class UserInfoCallback extends ObserverCallback<UserResult> {
    final PayWebActivity activity;

    UserInfoCallback(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String msg) {
        // nothing to do
    }

    @Override
    public void onSuccess(UserResult userResult) {
        // content must not be null, because several of its fields are read below.
        UserInfo userInfo = userResult.content;

        // The object is persisted under USERINFO first. The login manager, user id, phone and VIP
        // status are then all set from the same object, so they agree with each other.
        SPUtils.getInstance().saveObject("USERINFO", userInfo);
        LoginUserManager.getInstance().setUserInfo(userInfo);
        UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
        UserInfoGlobal.getInstance().setPhone(userInfo.user_phone_noscreat);
        PumpkinGlobal.getInstance().vipStatus = userInfo.user_vip_state;
    }
}
