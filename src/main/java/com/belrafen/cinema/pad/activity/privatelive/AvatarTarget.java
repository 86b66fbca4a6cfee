/*
 * Glide image target that draws a loaded avatar into the activity's owner icon view. When a load
 * starts, and again if it fails, the view shows the default user photo resource; when the image
 * arrives, it replaces that default.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrafen.cinema.pad.R;

class AvatarTarget extends SimpleTarget<Drawable> {

    final PrivateLiveActivity activity;

    AvatarTarget(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // The error drawable passed in is not shown; the fixed default photo is used instead.
        activity.ownerIconView.setImageResource(R.mipmap.userphoto_login);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Showing the default here clears any avatar left from an earlier load while the new one
        // is fetched.
        activity.ownerIconView.setImageResource(R.mipmap.userphoto_login);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The transition argument is not applied, so the new drawable appears at once with no
        // animation.
        activity.ownerIconView.setImageDrawable(resource);
    }
}
