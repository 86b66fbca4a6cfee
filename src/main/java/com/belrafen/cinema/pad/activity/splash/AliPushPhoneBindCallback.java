/*
 * Logs the outcome of binding the phone number to push on the splash path; on success it also logs
 * the push service's device ids, read from the activity.
 */
package com.belrafen.cinema.pad.activity.splash;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Alibaba-push CommonCallback for splash-path phone-number binding.
 */
class AliPushPhoneBindCallback implements CommonCallback {

    /**
     * Used only to reach the activity's cloudPushService in onSuccess.
     */
    private final SplashActivity activity;

    AliPushPhoneBindCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String s, String s1) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind phone failed--->" + s + "\n---s1--->" + s1);
    }

    @Override
    public void onSuccess(String s) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind phone success--->" + s + "\n---bindPhoneNumber deviceid--->" +
                activity.cloudPushService.getDeviceId() + "\n---bindPhoneNumber ui_deviceid--->" +
                activity.cloudPushService.getUTDeviceId());
    }
}
