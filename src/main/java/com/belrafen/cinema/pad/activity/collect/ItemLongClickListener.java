/*
 * Long-press handler for list items whose method is empty, so a long press on a favorite does
 * nothing.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.view.View;

import com.common.view.library.precyclerview.interfaces.OnItemLongClickListener;

class ItemLongClickListener implements OnItemLongClickListener {

    private final MovieCollectActivity activity;

    ItemLongClickListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) { }
}
