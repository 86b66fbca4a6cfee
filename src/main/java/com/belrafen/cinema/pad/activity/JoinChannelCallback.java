/*
 * Handles the result of a join-channel request made for RouterActivity. On a usable response it
 * stops the floating player, turns the supplied intent into a PrivateLiveActivity launch carrying
 * the returned channel id, and then either starts it at once or hands it to the application
 * object. A null response, missing content or failed request shows the join error toast for 3000
 * ms instead.
 */
package com.belrafen.cinema.pad.activity;

import android.content.Intent;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

class JoinChannelCallback extends ObserverCallback<JoinChannelEntity> {

    final RouterActivity activity;
    final Intent intent;

    JoinChannelCallback(RouterActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(JoinChannelEntity result) {
        if (result == null || result.getContent() == null) {
            ToastUtil.showToast(R.string.join_channel_error, 3000);
            return;
        }
        FloatPlayerService.stopPlayService(activity.getApplicationContext());
        intent.setClass(activity.getApplicationContext(), PrivateLiveActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("CHANNEL_ID", result.getContent().getChannel_id())
                .putExtra("LIVE_VIEW_SOURCE", "-83");
        // The live screen is started here only when the main activity already exists or no
        // logged-in user is known (no user info, or user_id 0); otherwise the intent is passed to
        // PumpkinApplication.setIntent instead of being started.
        if (PumpkinApplication.getInstance().hasMainActivity()
                || LoginUserManager.getInstance().getUserInfo() == null
                || LoginUserManager.getInstance().getUserInfo().user_id == 0) {
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                activity.setResult(201);
            }
        } else {
            PumpkinApplication.getInstance().setIntent(intent);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        ToastUtil.showToast(R.string.join_channel_error, 3000);
    }
}
