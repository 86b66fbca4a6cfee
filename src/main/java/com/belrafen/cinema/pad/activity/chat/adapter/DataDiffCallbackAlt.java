package com.belrafen.cinema.pad.activity.chat.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares an old snapshot with the adapter's live msgs. Items match on equal hashCode, and
 * matched contents always count as unchanged.
 */
class DataDiffCallbackAlt extends DiffUtil.Callback {
    final PvtLiveChatAdapter adapter;

    final List
    oldList;

    DataDiffCallbackAlt(PvtLiveChatAdapter adapter, List list) {
        this.adapter = adapter;
        this.oldList = list;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Matched items never get a change callback. Only structural changes are dispatched.
        return true;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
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
