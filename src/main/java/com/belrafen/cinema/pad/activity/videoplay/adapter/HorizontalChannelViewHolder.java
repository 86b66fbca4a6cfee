/*
 * ViewHolder for the horizontal live-channel list. It only wraps the circular image view and keeps
 * a reference to the adapter that created it.
 */
package com.belrafen.cinema.pad.activity.videoplay.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HorizontalChannelViewHolder extends RecyclerView.ViewHolder {
    final LiveChannelAdapterHorizontal adapter;

    HorizontalChannelViewHolder(LiveChannelAdapterHorizontal adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
