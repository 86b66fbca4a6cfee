package com.belrafen.cinema.pad.activity.chat.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback that compares a snapshot of the old list with the adapter's current msgs,
 * which serves as the new list.
 */
class DataDiffCallback extends DiffUtil.Callback {
    final PvtLiveChatAdapter adapter;

    final List
    oldList;

    DataDiffCallback(PvtLiveChatAdapter adapter, List list) {
        this.adapter = adapter;
        this.oldList = list;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // This always reports the contents as unchanged, so matched items get no change callback.
        // Only insertions, removals and moves are dispatched.
        return true;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items match when their hashCode values are equal, so item identity rests entirely on
        // DataEntity.hashCode.
        return ((PvtLiveChatAdapter.DataEntity) this.oldList.get(oldItemPosition)).hashCode() == ((PvtLiveChatAdapter.DataEntity) this.adapter.msgs.get(newItemPosition)).hashCode();
    }

    @Override
    public int getNewListSize() {
        return this.adapter.msgs.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
