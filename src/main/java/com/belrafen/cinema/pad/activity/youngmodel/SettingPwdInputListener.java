/*
 * Passes the first password entry on to SureYoungModelPwdActivity for confirmation. The entered
 * password and the setting page's isUpdate flag travel as intent extras. Nothing is sent to the
 * server at this step.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;

import com.belrafen.cinema.pad.view.TeenagerPwdView;

class SettingPwdInputListener implements TeenagerPwdView.OnInputFinishListener {

    final SettingYoungModelPasswordActivity activity;

    SettingPwdInputListener(SettingYoungModelPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void onfinish(String password) {
        Intent intent = new Intent(activity, SureYoungModelPwdActivity.class);
        intent.putExtra("YOUNG_MODEL_PWD",password);
        intent.putExtra("IS_UPDATE_YOUNG_PWD",activity.isUpdate);
        activity.startActivity(intent);
    }
}
