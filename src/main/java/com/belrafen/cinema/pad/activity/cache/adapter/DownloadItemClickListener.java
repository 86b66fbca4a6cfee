/*
 * Handles a tap on the content area of a DownloadMoviesAdapter row. It calls quickClose on the
 * row's SwipeMenuView, then passes the bound VideoDownloadInfo and its position to
 * onSwipeListener.onDownloadItemView.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.view.SwipeMenuView;

class DownloadItemClickListener implements View.OnClickListener {
    final DownloadMoviesAdapter adapter;
    final DownloadMoviesAdapter.SwipeViewHolder holder;
    final VideoDownloadInfo info;
    /**
     * This is the adapter position at bind time. Each bind creates a new listener, which replaces
     * this one along with its position.
     */
    final int position;

    DownloadItemClickListener(DownloadMoviesAdapter adapter, DownloadMoviesAdapter.SwipeViewHolder holder, VideoDownloadInfo info, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (this.adapter.itemListener != null) {
            ((SwipeMenuView) this.holder.itemView).quickClose();
            this.adapter.itemListener.onDownloadItemView(this.info, this.position);
        }
    }
}
