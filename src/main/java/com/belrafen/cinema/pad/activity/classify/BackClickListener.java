/*
 * Click handler set on the back image in initViews; a click finishes MovieClassifyActivity
 * directly.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.view.View;

import androidx.annotation.NonNull;

class BackClickListener implements View.OnClickListener{
    @NonNull
    final MovieClassifyActivity activity;

    BackClickListener(@NonNull MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
