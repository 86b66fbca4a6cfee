/*
 * Handles the server reply to saving a confirmed teen-mode password; the save request is sent by
 * SurePwdInputListener once both entries match. On a true status it reads the stored
 * IS_YOUNG_MODEL flag to choose a direction. If the flag is set, it clears the flag, records the
 * exit time and returns to MainActivity. Otherwise it sets the flag and opens the teen-mode home.
 * The confirming activity, reached through the listener, is then finished. A failed request clears
 * the entry field and shows the failure message.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.YoungModelHomeNewActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.youngmodel.AddYoungModelPwdResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 *  设置密码成功的回调
 *
 */

class AddPwdSuccessCallback extends ObserverCallback<AddYoungModelPwdResult> {

    /**
     * Reaches the confirming activity; its pwdView and finish are used here.
     */
    final SurePwdInputListener listener;

    AddPwdSuccessCallback(SurePwdInputListener listener){
        this.listener = listener;
    }
    @Override
    public void onSuccess(AddYoungModelPwdResult entity) {
        // A missing reply or body only shows the no-data toast and leaves the page as it is.
        if(entity == null || entity.content == null) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            return;
        }
        // A false status does nothing, so the typed digits stay in the field.
        if(entity.content.status){
            //判断是从不开启青少年模式的页面设置青少年密码进去还是再青少年模式页面设置密码进入
            if(SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")){    //在青少年模式中设置密码
                SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",false);  //从青少年模式退出
                // The exit time is taken from the DateTools server-verified clock and saved
                // together with the cleared flag.
                SPUtils.getInstance().saveLong("EXIT_YOUNG_MODEL_TIME", DateTools.getServerVerifyTimeMillis());
                Intent intent = new Intent(listener.activity, MainActivity.class);
                // NEW_TASK with CLEAR_TOP closes the activities above an existing instance in its
                // task instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                listener.activity.startActivity(intent);
            }else{ //在未开启青少年模式的页面设置密码进入
                SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",true);
                Intent intent = new Intent(listener.activity, YoungModelHomeNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                listener.activity.startActivity(intent);
            }
            listener.activity.finish();
        }
    }

    @Override
    public void onFailed(String msg) {
        listener.activity.pwdView.clearText();
        ToastUtil.showToast(msg, 2000);
    }
}
