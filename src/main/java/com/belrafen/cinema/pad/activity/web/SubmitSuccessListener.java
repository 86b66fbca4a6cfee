/*
 * Runs when the page reports a successful submit. It logs action "CH", sets the user's first-start
 * flag to 1, and stores the updated user both in LoginUserManager and under the "USERINFO" key. It
 * then opens MainActivity and finishes the web activity.
 */
package com.belrafen.cinema.pad.activity.web;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseSubmitSuccessListener;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class SubmitSuccessListener implements OnBaseSubmitSuccessListener {

    final NewWebViewActivity activity;

    SubmitSuccessListener(NewWebViewActivity newWebViewActivity) {
        this.activity = newWebViewActivity;
    }

    @Override
    public void submitSuccess() {
        VCLogGlobal.getInstance().setActionLog("CH");
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        // The flag is changed on the shared user object, then written back to the manager and
        // saved through SPUtils.
        userInfo.user_is_first_start = 1;
        LoginUserManager.getInstance().setUserInfo(userInfo);
        SPUtils.getInstance().saveObject("USERINFO", userInfo);
        Intent intent = new Intent(activity.activityInstance, MainActivity.class);
        activity.activityInstance.startActivity(intent);
        activity.activityInstance.finish();
    }
}
