/*
 * Passes the item position fixed at construction to the adapter's click listener when the item is
 * tapped.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

class HotOrNewClickListener implements View.OnClickListener {

    final HotOrNewAdapter adapter;
    final int position;

    HotOrNewClickListener(HotOrNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's click listener must be set before any tap, because it is called without a
        // null check.
        adapter.clickListener.OnItemClick(position);
    }
}
