/*
 * Handles the teen-mode status lookup made for NoOpenYoungModelActivity when teen mode is to be
 * entered. If the server reports the mode off, or sends no reply, the user is sent to set a
 * password first. If the mode is already on, the local flag is set, the teen-mode home opens and
 * the page finishes.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;

import com.belrafen.cinema.pad.activity.home.YoungModelHomeNewActivity;
import com.belrafen.cinema.pad.entity.youngmodel.GetYoungModelStatusResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 获取青少年模式是否开启的回调
 *
 */

class NoOpenModelStatusEnterCallback extends ObserverCallback<GetYoungModelStatusResult> {

    final NoOpenYoungModelActivity activity;

    NoOpenModelStatusEnterCallback(NoOpenYoungModelActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(GetYoungModelStatusResult entity) {
        // A null reply or body counts as off, so the password setup page opens and this page stays
        // beneath it.
        if(entity ==null || entity.content == null || !entity.content.teen_mode_status){
            Intent intent = new Intent(activity, SettingYoungModelPasswordActivity.class);
            activity.startActivity(intent);
        } else {
            SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",true);
            Intent intent = new Intent(activity, YoungModelHomeNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }

    }

    /**
     * Failures are ignored: no toast is shown and nothing is opened.
     */
    @Override
    public void onFailed(String msg) {
    }
}
