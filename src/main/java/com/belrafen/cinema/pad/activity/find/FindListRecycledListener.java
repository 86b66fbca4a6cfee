/*
 * When the RecyclerView recycles an item, clears the fragment's selection, points viewHolder at
 * the recycled holder so that recycled() resets it and stops playback, then clears viewHolder.
 */
package com.belrafen.cinema.pad.activity.find;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.activity.find.adapter.FindListViewHolder;

class FindListRecycledListener implements RecyclerView.RecyclerListener {
    final FindListContentFragment fragment;

    FindListRecycledListener(FindListContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        fragment.selectedPosition = -1;
        fragment.viewHolder = (FindListViewHolder) holder;
        fragment.recycled();
        fragment.viewHolder = null;
    }
}
