/*
 * Glide listener for home-fragment images. A failed load logs the exception as text under the
 * fragment's class-name tag, and a null exception logs "null". Both callbacks return false, which
 * tells Glide the event is not handled here, so Glide still applies the error drawable or the
 * loaded drawable to the target itself.
 */
package com.belrafen.cinema.pad.activity.home;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PosterLoadListener implements RequestListener<Drawable> {
    final HomeFragment fragment;

    PosterLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        BelrafenLogUtil.e(HomeFragment.getClassName(), String.valueOf(e));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
