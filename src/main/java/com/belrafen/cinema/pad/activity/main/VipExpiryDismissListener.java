/*
 * When the dialog closes, logs the VIP end date from the logged-in user's info under the
 * MQTTClient tag and does nothing else.
 */
package com.belrafen.cinema.pad.activity.main;

import android.content.DialogInterface;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

/** 弹框关闭时打印会员有效期 */
class VipExpiryDismissListener implements DialogInterface.OnDismissListener {
        final MainActivity activity;
        VipExpiryDismissListener(MainActivity a) { this.activity = a; }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // getUserInfo is used without a null check, so user info must exist whenever the
            // dialog closes.
            BelrafenLogUtil.i("MQTTClient", "国际会员有效期至:"
                    + LoginUserManager.getInstance().getUserInfo().user_vip_end_date);
        }
    }
