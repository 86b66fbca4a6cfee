/*
 * Forwards a clicked search-entry item and its word to the owning fragment's searchFragment, when
 * one is attached, and then collapses the fragment's expand layout.
 */
package com.belrafen.cinema.pad.activity.search;

import com.belrafen.cinema.pad.activity.pumpkinlab.PumpkinLabActivityKt;
import com.belrafen.cinema.pad.activity.search.adapter.EntryAdapter;
import com.belrafen.cinema.pad.entity.search.WordsSearchEntity;

final class EntryItemClickListener implements EntryAdapter.onEntryItemClickListener {

    final SearchMainFragment fragment;

    EntryItemClickListener(SearchMainFragment searchMainFragment) {
        this.fragment = searchMainFragment;
    }

    @Override
    public final void onEntryItemViewClick(WordsSearchEntity wordsSearchEntity, String word) {
        SearchFragment searchFragment = this.fragment.searchFragment;
        if (searchFragment != null) {
            searchFragment.entryWordClicked(wordsSearchEntity, word);
        }
        // 8 is View.GONE, so the expand layout closes even when no searchFragment received the
        // click.
        PumpkinLabActivityKt.customSetVisibility(this.fragment.mrlExpandLayout, 8);
    }
}
