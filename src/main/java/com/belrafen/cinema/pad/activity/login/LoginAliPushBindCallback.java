/*
 * Receives the result of binding the current account to the cloud push service for LoginActivity.
 * On success it logs the response with the push and UT device ids and then binds push tags for the
 * user id held in UserInfoGlobal. On failure it only logs the error code and message.
 */
package com.belrafen.cinema.pad.activity.login;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.belrafen.cinema.pad.activity.alipush.AliBindTagManager;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class LoginAliPushBindCallback implements CommonCallback {
    final LoginActivity activity;
    /**
     * Read only to put both device ids into the success log line.
     */
    final CloudPushService pushService;

    LoginAliPushBindCallback(LoginActivity activity, CloudPushService pushService) {
        this.activity = activity;
        this.pushService = pushService;
    }

    @Override
    public void onSuccess(String s) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId success--->" + s + "\n---bindAccount deviceid--->" + pushService.getDeviceId() + "\n---bindAccount ui_deviceid--->" + pushService.getUTDeviceId());
        AliBindTagManager.getInstance().bindTagWithUid(UserInfoGlobal.getInstance().getUserId());
    }

    @Override
    public void onFailed(String errorCode, String s1) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId failed--->" + errorCode + "\n---s1--->" + s1);
    }
}
