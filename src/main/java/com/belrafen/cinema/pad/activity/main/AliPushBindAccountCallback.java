/*
 * Handles the result of binding the push account. On success it logs the returned string with the
 * push service's device IDs, then binds tags for the current user. On failure it only logs the
 * error code and message.
 */
package com.belrafen.cinema.pad.activity.main;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.belrafen.cinema.pad.activity.alipush.AliBindTagManager;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/** 阿里云推送绑定账户回调 */
class AliPushBindAccountCallback implements CommonCallback {
        final MainActivity activity;
        final CloudPushService pushService;
        AliPushBindAccountCallback(MainActivity a, CloudPushService p) {
            this.activity = a; this.pushService = p;
        }
        @Override
        public void onSuccess(String s) {
            BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId success--->" + s
                    + "\n---bindAccount deviceid--->" + pushService.getDeviceId()
                    + "\n---bindAccount ui_deviceid--->" + pushService.getUTDeviceId());
            // Tags are bound only after the account bind succeeds. The user ID comes from the
            // global user info singleton, not from the callback's string.
            AliBindTagManager.getInstance().bindTagWithUid(UserInfoGlobal.getInstance().getUserId());
        }

        @Override
        public void onFailed(String errorCode, String s1) {
            BelrafenLogUtil.d("ali_push_tag", "---splash ali push bind userId failed--->" + errorCode
                    + "\n---s1--->" + s1);
        }
    }
