/*
 * Logs the outcome of binding a phone number to the cloud push service for MultifunctionActivity.
 * Success logs the response and the device ids from the activity's cloudPushService, and failure
 * logs the error code and message. Neither path changes any state.
 */
package com.belrafen.cinema.pad.activity.login;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CommonCallback;

class MultifunctionAliPushPhoneCallback implements CommonCallback {
    final MultifunctionActivity activity;

    MultifunctionAliPushPhoneCallback(MultifunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind phone success--->" + s + "\n---bindPhoneNumber deviceid--->" + activity.cloudPushService.getDeviceId() + "\n---bindPhoneNumber ui_deviceid--->" + activity.cloudPushService.getUTDeviceId());
    }

    @Override
    public void onFailed(String errorCode, String s1) {
        BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind phone failed--->" + errorCode + "\n---s1--->" + s1);
    }
}
