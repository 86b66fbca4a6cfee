/*
 * Logs the result of binding a phone number for push: success logs the returned string with the
 * device and UT device IDs, and failure logs the error code and message. Unlike the account
 * callback, success triggers nothing further.
 */
package com.belrafen.cinema.pad.activity.main;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

class AliPushBindPhoneCallback implements CommonCallback {
        final MainActivity activity;
        final CloudPushService pushService;
        AliPushBindPhoneCallback(MainActivity a, CloudPushService p) {
            this.activity = a; this.pushService = p;
        }
        @Override
        public void onSuccess(String s) {
            // Device IDs are read from the push service when the callback runs, not when it is
            // built.
            BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind phone success--->" + s
                    + "\n---bindPhoneNumber deviceid--->" + pushService.getDeviceId()
                    + "\n---bindPhoneNumber ui_deviceid--->" + pushService.getUTDeviceId());
        }

        @Override
        public void onFailed(String errorCode, String s1) {
            BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind phone failed--->" + errorCode
                    + "\n---s1--->" + s1);
        }
    }
