/*
 * Loads the login background for MultifunctionActivity. When the response carries an image URL,
 * Glide decodes it into a bitmap and hands it on through LoginBackgroundTarget. Otherwise, and
 * when the request fails, setLoginBackground(null) is called, so the activity still gets an
 * answer.
 */
package com.belrafen.cinema.pad.activity.login;

import android.text.TextUtils;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.entity.LoginBgResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class LoginBackgroundCallback extends ObserverCallback<LoginBgResult> {
    final MultifunctionActivity activity;

    LoginBackgroundCallback(MultifunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginBgResult loginBgResult) {
        if (loginBgResult == null || loginBgResult.getContent() == null || TextUtils.isEmpty(loginBgResult.getContent().getLogin_background_image_url())) {
            activity.setLoginBackground(null);
            return;
        }
        // The missing-URL case is handled first, so the activity is told even while it is
        // finishing. The load is skipped for a finishing or destroyed activity, which
        // GlideApp.with would reject.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        GlideApp.with(activity).asBitmap().load(loginBgResult.getContent().getLogin_background_image_url()).into(new LoginBackgroundTarget(this));
    }

    @Override
    public void onFailed(String errorMessage) {
        activity.setLoginBackground(null);
    }
}
