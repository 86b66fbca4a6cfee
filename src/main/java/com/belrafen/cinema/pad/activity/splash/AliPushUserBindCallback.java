/*
 * Logs the outcome of binding the user id to push on the splash path, and after a successful bind
 * tags the device with the current user id.
 */
package com.belrafen.cinema.pad.activity.splash;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CommonCallback;
import com.belrafen.cinema.pad.activity.alipush.AliBindTagManager;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * Alibaba-push CommonCallback for splash-path user-id binding (also tags the user).
 */
class AliPushUserBindCallback implements CommonCallback {

    /**
     * Gives onSuccess the activity's cloudPushService for logging device ids.
     */
    private final SplashActivity activity;

    AliPushUserBindCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String s, String s1) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId failed--->" + s + "\n---s1--->" + s1);
    }

    @Override
    public void onSuccess(String s) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId success--->" + s + "\n---bindAccount deviceid--->" +
                activity.cloudPushService.getDeviceId() + "\n---bindAccount ui_deviceid--->" +
                activity.cloudPushService.getUTDeviceId());
        // Tagging runs only after the account bind succeeds; a failed bind only logs and leaves
        // the user untagged.
        AliBindTagManager.getInstance().bindTagWithUid(UserInfoGlobal.getInstance().getUserId());
    }
}
