/*
 * ViewHolder for the vertical live-channel list. It only wraps the circular image view and keeps a
 * reference to its adapter.
 */
package com.belrafen.cinema.pad.activity.videoplay.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class VertChannelViewHolder extends RecyclerView.ViewHolder {
    final LiveChannelAdapterVert adapter;

    VertChannelViewHolder(LiveChannelAdapterVert adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
