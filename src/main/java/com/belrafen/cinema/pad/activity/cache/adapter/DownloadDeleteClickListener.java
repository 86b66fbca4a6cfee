/*
 * Handles the delete text of a DownloadMoviesAdapter row. It calls quickClose on the row's
 * SwipeMenuView, then reports the row position to the adapter's onSwipeListener.onDelete.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

import com.belrafen.cinema.pad.view.SwipeMenuView;

class DownloadDeleteClickListener implements View.OnClickListener {
    final DownloadMoviesAdapter adapter;
    final DownloadMoviesAdapter.SwipeViewHolder holder;
    final int position;

    DownloadDeleteClickListener(DownloadMoviesAdapter adapter, DownloadMoviesAdapter.SwipeViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Both steps are skipped when no listener is set, so quickClose is not called either.
        if (this.adapter.itemListener != null) {
            ((SwipeMenuView) this.holder.itemView).quickClose();
            this.adapter.itemListener.onDelete(this.position);
        }
    }
}
