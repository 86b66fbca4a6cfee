/*
 * Glide target that hands the decoded background bitmap straight to the activity behind
 * LoginBackgroundCallback by calling setLoginBackground.
 */
package com.belrafen.cinema.pad.activity.login;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class LoginBackgroundTarget extends SimpleTarget<Bitmap> {
    final LoginBackgroundCallback callback;

    LoginBackgroundTarget(LoginBackgroundCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        callback.activity.setLoginBackground(bitmap);
    }
}
