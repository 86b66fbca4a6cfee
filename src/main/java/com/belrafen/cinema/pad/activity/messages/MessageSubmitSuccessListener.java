/*
 * After the web page reports a successful submission, sets user_is_first_start to 1 on the stored
 * user info and saves it back. It then opens MainActivity and finishes MessageActivity.
 */
package com.belrafen.cinema.pad.activity.messages;

import android.content.Intent;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseSubmitSuccessListener;

// 提交上传问题成功 去主界面
class MessageSubmitSuccessListener implements OnBaseSubmitSuccessListener {

    private final MessageActivity activity;

    MessageSubmitSuccessListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void submitSuccess() {
        BelrafenLogUtil.i("MessageActivity", "submitSuccess");
        // Requires a logged-in user, since the info object is changed in place before setUserInfo
        // stores it.
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        userInfo.user_is_first_start = 1;
        LoginUserManager.getInstance().setUserInfo(userInfo);
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        // Finishing after startActivity removes the message page from the back stack.
        activity.finish();
    }

}
