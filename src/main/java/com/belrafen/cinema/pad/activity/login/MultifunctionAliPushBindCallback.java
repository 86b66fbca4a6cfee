/*
 * Handles the result of binding the account to the cloud push service for MultifunctionActivity. A
 * successful bind logs the response with the device ids read from the activity's cloudPushService,
 * then binds push tags for the user id in UserInfoGlobal. A failed bind is only logged with its
 * code and message.
 */
package com.belrafen.cinema.pad.activity.login;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CommonCallback;
import com.belrafen.cinema.pad.activity.alipush.AliBindTagManager;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class MultifunctionAliPushBindCallback implements CommonCallback {
    final MultifunctionActivity activity;

    MultifunctionAliPushBindCallback(MultifunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId success--->" + s + "\n---bindAccount deviceid--->" + activity.cloudPushService.getDeviceId() + "\n---bindAccount ui_deviceid--->" + activity.cloudPushService.getUTDeviceId());
        AliBindTagManager.getInstance().bindTagWithUid(UserInfoGlobal.getInstance().getUserId());
    }

    @Override
    public void onFailed(String errorCode, String s1) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId failed--->" + errorCode + "\n---s1--->" + s1);
    }
}
