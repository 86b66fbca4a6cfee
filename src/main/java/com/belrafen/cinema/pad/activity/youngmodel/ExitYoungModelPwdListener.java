/*
 * Receives the finished password from the exit page's TeenagerPwdView and sends it to the server
 * for verification. ExitYoungModelVerifyCallback handles the reply and reaches the page back
 * through this listener.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.view.TeenagerPwdView;

/**
 * 退出青少年模式输入密码时的监听事件
 *
 */

class ExitYoungModelPwdListener implements TeenagerPwdView.OnInputFinishListener {

    final ExitYoungModelSurePwdActivity activity;

    ExitYoungModelPwdListener(ExitYoungModelSurePwdActivity activity){
        this.activity = activity;
    }
    @Override
    public void onfinish(String password) {
        RequestManager.verify_password("pumpkin://service.example/service/youngmodel",password,new ExitYoungModelVerifyCallback(this));
    }
}
