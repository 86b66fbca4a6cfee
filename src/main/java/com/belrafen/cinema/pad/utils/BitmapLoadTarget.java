/*
 * Glide target that receives the bitmap loaded by LoadBitmapTask and passes it to that task's
 * JavaScript interface for saving.
 */
package com.belrafen.cinema.pad.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapLoadTarget extends SimpleTarget<Bitmap> {
    final LoadBitmapTask task;

    BitmapLoadTarget(LoadBitmapTask task) {
        this.task = task;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Hands the decoded image on and ignores the transition argument.
        task.jsInterface.saveImage(resource);

    }
}
