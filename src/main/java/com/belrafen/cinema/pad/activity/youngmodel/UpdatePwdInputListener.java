/*
 * Sends the current password typed on UpdatePwdActivity to the server for verification.
 * UpdatePwdVerifyCallback handles the reply and reaches the page through this listener.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.view.TeenagerPwdView;

/**
 * 修改青少年模式密码输入完毕的监听事件
 *
 */

class UpdatePwdInputListener  implements TeenagerPwdView.OnInputFinishListener{
    final UpdatePwdActivity activity;

    UpdatePwdInputListener(UpdatePwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onfinish(String password) {
        RequestManager.verify_password("pumpkin://service.example/service/youngmodel",password,new UpdatePwdVerifyCallback(this));
    }
}
