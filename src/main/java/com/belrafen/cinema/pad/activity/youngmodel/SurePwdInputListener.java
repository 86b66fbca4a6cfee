/*
 * Checks the confirmation entry against the password carried over from the first entry. A match
 * sends the password to the server with AddPwdSuccessCallback. A mismatch clears the field and
 * shows the mismatch notice.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.text.TextUtils;
import android.view.View;

import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.view.TeenagerPwdView;

/**
 * 需要用户再次确认密码的输入框完毕事件
 *
 */

class SurePwdInputListener implements TeenagerPwdView.OnInputFinishListener {

    final  SureYoungModelPwdActivity activity;

    SurePwdInputListener(SureYoungModelPwdActivity activity){
        this.activity = activity;
    }
    @Override
    public void onfinish(String password) {
        // With no first password carried in, every entry is ignored and the field is left as
        // typed.
        if(TextUtils.isEmpty(activity.pwd))   return;
        if(activity.pwd.equals(password)){//密码一致调设置密码的接口
            RequestManager.add_password("pumpkin://service.example/service/youngmodel",password,new AddPwdSuccessCallback(this));
        }else{
            activity.pwdView.clearText();
            // The notice is only made visible here; nothing hides it again after a later match.
            activity.diffView.setVisibility(View.VISIBLE);
        }
    }
}
