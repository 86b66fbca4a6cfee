/*
 * When a dialog in MineFragment is dismissed, rereads the logged-in user and refreshes the
 * international membership end-date text, logging the same date first.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.DialogInterface;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

class DismissListener implements DialogInterface.OnDismissListener {

    final MineFragment outerFragment;

    DismissListener(MineFragment fragment){
        outerFragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        BelrafenLogUtil.i("MQTTClient", "国际会员有效期至:" + userInfo.user_vip_end_date);
        // The date is read fresh on each dismiss, so a change made while the dialog was open is
        // shown.
        outerFragment.vipEndDateText.setText("国际会员有效期至：" + userInfo.user_vip_end_date + "CH");
    }
}
