/*
 * Forwards a click on a series row to the adapter's item click listener, with the adapter, the
 * clicked view and the holder's position.
 */
package com.belrafen.cinema.pad.activity.privatelive.adapter;

import android.view.View;

final class SeriesItemClickListener implements View.OnClickListener {

    final SeriesAdapter adapter;
    final SeriesAdapter.SeriesViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not bind time, so a row moved after binding reports
        // where it is now.
        adapter.getOnItemClickListener().onItemClick(this.adapter, view, holder.getAdapterPosition());
    }

    SeriesItemClickListener(SeriesAdapter adapter, SeriesAdapter.SeriesViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
