/*
 * Click listener whose only action is asking the main search fragment to show its clear-history
 * dialog.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

final class SearchMainClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.searchMainFragment.showClearHistoryDialog();
    }

    final SearchMainFragment searchMainFragment;

    SearchMainClickListener(SearchMainFragment searchMainFragment) {
        this.searchMainFragment = searchMainFragment;
    }
}
