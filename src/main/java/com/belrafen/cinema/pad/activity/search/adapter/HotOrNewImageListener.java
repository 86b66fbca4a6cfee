/*
 * Glide request listener that hides the holder's text view once the image has loaded, so the text
 * stays visible while loading and after a failed load. Both callbacks return false, which lets
 * Glide still apply the loaded or error drawable to the target itself.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class HotOrNewImageListener implements RequestListener<Drawable> {

    final HotOrNewAdapter adapter;
    final HotOrNewAdapter.HotOrNewViewHolder holder;

    HotOrNewImageListener(HotOrNewAdapter adapter, HotOrNewAdapter.HotOrNewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The text is hidden only on success.
        holder.text.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
