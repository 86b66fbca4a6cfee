/*
 * Handles a tap on a TeleplayAdapter episode area. If a listener is set, it calls quickClose on
 * the holder's SwipeMenuView, then passes the bound VideoDownloadInfo and its position to
 * onItemViewClick.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

class TeleplayItemClickListener implements View.OnClickListener {
    final TeleplayAdapter adapter;
    final TeleplayAdapter.TeleplayViewHolder holder;
    final VideoDownloadInfo info;
    final int position;

    TeleplayItemClickListener(TeleplayAdapter adapter, TeleplayAdapter.TeleplayViewHolder holder, VideoDownloadInfo info, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Without a listener the click has no effect, and quickClose is not called.
        if (this.adapter.itemListener != null) {
            this.holder.swipeMenuView.quickClose();
            this.adapter.itemListener.onItemViewClick(this.info, this.position);
        }
    }
}
