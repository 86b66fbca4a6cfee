/*
 * Long-press listener registered on the wrapper adapter by MovieClassifyActivity.initViews. Its
 * onItemLongClick leaves the list and the activity unchanged.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.view.library.precyclerview.interfaces.OnItemLongClickListener;

class ItemLongClickListener implements OnItemLongClickListener {
    @NonNull
    final MovieClassifyActivity activity;

    ItemLongClickListener(@NonNull MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
