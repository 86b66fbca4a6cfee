/*
 * Hands the Favorite and position bound to a hot-search item to the adapter's listener when the
 * item is tapped.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.favorite.Favorite;

class HotSearchClickListener implements View.OnClickListener {

    final HotSearchAdapter adapter;
    final Favorite favorite;
    final int position;

    HotSearchClickListener(HotSearchAdapter adapter, Favorite favorite, int position) {
        this.adapter = adapter;
        this.favorite = favorite;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when the adapter has no listener.
        if (adapter.clickListener != null)
            adapter.clickListener.onHotItemViewClick(favorite, position);
    }
}
