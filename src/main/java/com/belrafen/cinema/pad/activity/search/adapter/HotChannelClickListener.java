/*
 * Reports a tap on a hot-channel item to the adapter's listener, using the position captured when
 * this listener was created.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

class HotChannelClickListener implements View.OnClickListener {

    final HotChannelAdapter adapter;
    final int position;

    HotChannelClickListener(HotChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tap is skipped when no listener is registered.
        if (adapter.clickListener != null)
            adapter.clickListener.OnItemClick(position);
    }
}
