/*
 * Starts a Glide load of the image at url as a bitmap, tied to the interface's activity.
 * BitmapLoadTarget receives the result and passes it on for saving.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;

import com.bumptech.glide.Glide;

class LoadBitmapTask implements Runnable {
    final BaseJavaScriptInterface jsInterface;
    final String url;

    LoadBitmapTask(BaseJavaScriptInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        Glide.with((Activity) jsInterface.activity).asBitmap().load(url).into(new BitmapLoadTarget(this));
    }
}
