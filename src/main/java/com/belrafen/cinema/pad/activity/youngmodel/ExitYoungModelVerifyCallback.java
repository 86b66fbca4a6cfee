/*
 * Handles the server's verdict on the password typed to leave teen mode. A true status clears the
 * stored IS_YOUNG_MODEL flag, records the exit time, opens MainActivity and finishes the exit
 * page. A false status or a failed request clears the input so the user can try again, and a
 * failure also shows its message.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.youngmodel.AddYoungModelPwdResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 验证结果的回调
 *
 */

class ExitYoungModelVerifyCallback extends ObserverCallback<AddYoungModelPwdResult> {

    final ExitYoungModelPwdListener listener;

    ExitYoungModelVerifyCallback(ExitYoungModelPwdListener listener){
        this.listener = listener;
    }

    @Override
    public void onSuccess(AddYoungModelPwdResult entity) {
        // A missing reply or body only shows the no-data toast; the typed digits stay in the
        // field.
        if (entity == null || entity.content == null){
            ToastUtil.showToast(R.string.text_no_data, 2000);
            return;
        }
        // When status is false, the entry is cleared so the password can be typed again.
        if(!entity.content.status){
            listener.activity.pwdView.clearText();
        }
        // The flag and exit time are written before MainActivity is launched, so that page starts
        // with teen mode already off.
        if(entity.content.status){
            SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",false);
            SPUtils.getInstance().saveLong("EXIT_YOUNG_MODEL_TIME", DateTools.getServerVerifyTimeMillis());
            Intent intent = new Intent(listener.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            listener.activity.startActivity(intent);
            // Finishing the exit page keeps it off the back stack below MainActivity.
            listener.activity.finish();
        }
    }

    @Override
    public void onFailed(String msg) {
        listener.activity.pwdView.clearText();
        ToastUtil.showToast(msg, 2000);
    }
}
