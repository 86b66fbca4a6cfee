/*
 * Tells DiffUtil about one item appended to the adapter's message list, so the new size is always
 * the given old size plus one. Items match when their entries have equal hash codes, and matched
 * items are always treated as unchanged.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import androidx.recyclerview.widget.DiffUtil;

class AddDataDiffCallback extends DiffUtil.Callback {
    PvtLiveChatAdapter adapter;
    int oldSize;

    AddDataDiffCallback(PvtLiveChatAdapter adapter, int oldSize) {
        this.adapter = adapter;
        this.oldSize = oldSize;
    }

    @Override
    public int getOldListSize() {
        return oldSize;
    }

    @Override
    public int getNewListSize() {
        return oldSize + 1;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both positions index the adapter's current list, which already holds the new entry. This
        // works because the append goes at the end: old positions 0 to oldSize-1 still hold the
        // same entries.
        int oldhash = adapter.msgs.get(oldItemPosition).hashCode();
        int newhash = adapter.msgs.get(newItemPosition).hashCode();
        return oldhash == newhash;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }
}
