/*
 * Forwards a tap on a search-entry row to the adapter's click listener. It passes the bound entity
 * together with the text shown in the row's holder.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.search.WordsSearchEntity;

class EntryClickListener implements View.OnClickListener {

    final EntryAdapter adapter;
    final WordsSearchEntity entity;
    final EntryAdapter.EntryViewHolder holder;

    EntryClickListener(EntryAdapter adapter, WordsSearchEntity entity, EntryAdapter.EntryViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder's text is read at click time, not at construction. Nothing happens while the
        // adapter has no listener.
        if (adapter.clickListener != null)
            adapter.clickListener.onEntryItemViewClick(entity, holder.text.getText().toString());
    }
}
