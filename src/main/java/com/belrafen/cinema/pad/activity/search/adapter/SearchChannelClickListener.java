/*
 * Reports a tap on a search-channel item to the adapter's item listener, using the position
 * captured at creation.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

class SearchChannelClickListener implements View.OnClickListener {

    final SearchChannelAdapter adapter;
    final int position;

    SearchChannelClickListener(SearchChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tap does nothing while the listener is unset.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.OnItemClick(position);
    }
}
