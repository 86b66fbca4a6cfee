package com.belrafen.cinema.pad.activity.chat.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

/**
 * Compares an old snapshot with the adapter's live dataList. Items match on equal hashCode, and
 * matched contents always count as unchanged.
 */
class DataDiffCallbackAlt extends DiffUtil.Callback {
    final PvtLiveChatAdapter adapter;

    final ArrayList
    oldList;

    DataDiffCallbackAlt(PvtLiveChatAdapter adapter, ArrayList list) {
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
        return ((PvtLiveChatAdapter.DataEntity) this.oldList.get(oldItemPosition)).hashCode() == ((PvtLiveChatAdapter.DataEntity) this.adapter.dataList.get(newItemPosition)).hashCode();
    }

    @Override
    public int getNewListSize() {
        return this.adapter.dataList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
