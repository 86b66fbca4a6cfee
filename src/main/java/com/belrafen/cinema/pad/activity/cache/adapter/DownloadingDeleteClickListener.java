/*
 * Handles a delete click on a downloading row shown by CacheMoviesAdapter. It calls quickClose on
 * the row's SwipeMenuView, then passes the captured position to the adapter's
 * itemListener.onDownloadingDelete.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.view.SwipeMenuView;

class DownloadingDeleteClickListener implements View.OnClickListener {
    final CacheMoviesAdapter adapter;
    /**
     * Typed as a plain ViewHolder; its itemView must be a SwipeMenuView, or the cast in onClick
     * fails.
     */
    final RecyclerView.ViewHolder holder;
    final int position;

    DownloadingDeleteClickListener(CacheMoviesAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (this.adapter.itemListener != null) {
            ((SwipeMenuView) this.holder.itemView).quickClose();
            this.adapter.itemListener.onDownloadingDelete(this.position);
        }
    }
}
