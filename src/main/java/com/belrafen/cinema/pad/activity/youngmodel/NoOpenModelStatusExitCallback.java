/*
 * Handles the teen-mode status lookup made for NoOpenYoungModelActivity before teen mode is left.
 * If the server reports the mode off, or sends no body, no password is asked for: the local flag
 * is cleared, the exit time is saved, MainActivity opens and this page finishes. If the mode is
 * on, the user must confirm with the password on ExitYoungModelSurePwdActivity.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.content.Intent;

import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.youngmodel.GetYoungModelStatusResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 进入未进入青少年模式前 退出青少年模式的回调
 *
 */
class NoOpenModelStatusExitCallback extends ObserverCallback<GetYoungModelStatusResult> {

    final NoOpenYoungModelActivity activity;

    NoOpenModelStatusExitCallback(NoOpenYoungModelActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(GetYoungModelStatusResult entity) {
        // A null reply or body is treated the same as the mode being off.
        if(entity ==null || entity.content == null || !entity.content.teen_mode_status){
            SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",false);
            SPUtils.getInstance().saveLong("EXIT_YOUNG_MODEL_TIME", DateTools.getServerVerifyTimeMillis());
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();

        } else {
            // This page is not finished here, so backing out of the password page returns to it.
            Intent intent = new Intent(activity, ExitYoungModelSurePwdActivity.class);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onFailed(String msg) {
    }
}
