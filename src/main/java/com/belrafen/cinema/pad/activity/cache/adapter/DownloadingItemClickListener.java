/*
 * Handles a tap on a downloading row shown by CacheMoviesAdapter. It calls quickClose on the row's
 * SwipeMenuView, then hands the captured VideoDownloadInfo and position to
 * itemListener.onDownloadingItemView.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.view.SwipeMenuView;

class DownloadingItemClickListener implements View.OnClickListener {
    final CacheMoviesAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final VideoDownloadInfo info;
    final int position;

    DownloadingItemClickListener(CacheMoviesAdapter adapter, RecyclerView.ViewHolder holder, VideoDownloadInfo info, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // With no listener set the click does nothing, not even the quickClose call. The holder's
        // itemView must be a SwipeMenuView for the cast to succeed.
        if (this.adapter.itemListener != null) {
            ((SwipeMenuView) this.holder.itemView).quickClose();
            this.adapter.itemListener.onDownloadingItemView(this.info, this.position);
        }
    }
}
