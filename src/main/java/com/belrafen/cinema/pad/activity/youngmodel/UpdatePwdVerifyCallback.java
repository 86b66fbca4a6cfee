/*
 * Handles the server's check of the current password during a password change. A true status opens
 * SettingYoungModelPasswordActivity with the update flag set, and the verify page stays on the
 * back stack. A failed request clears the field and shows the message.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;

import com.belrafen.cinema.pad.entity.youngmodel.AddYoungModelPwdResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

class UpdatePwdVerifyCallback extends ObserverCallback<AddYoungModelPwdResult> {

    final UpdatePwdInputListener listener;

    UpdatePwdVerifyCallback(UpdatePwdInputListener listener){
        this.listener = listener;
    }
    @Override
    public void onSuccess(AddYoungModelPwdResult entity) {
        // A null reply or body returns silently, as does a false status below, so the typed digits
        // stay in the field.
        if (entity == null || entity.content == null) return;
        if(entity.content.status && entity.content.status){
            Intent intent = new Intent(listener.activity, SettingYoungModelPasswordActivity.class);
            // The update flag makes the setting page show its new-password texts and log its
            // update action code.
            intent.putExtra("IS_UPDATE_YOUNG_PWD", true);
            listener.activity.startActivity(intent);
        }
    }

    @Override
    public void onFailed(String msg) {
        listener.activity.pwdView.clearText();
        ToastUtil.showToast(msg,2000);
    }
}
