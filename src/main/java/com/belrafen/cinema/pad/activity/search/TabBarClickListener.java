/*
 * Listens for tab clicks in SearchMainFragment and calls addLog(true) only when the selected tab's
 * position maps to a ProjectionHallFragment.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

import com.belrafen.cinema.pad.activity.search.fragments.ProjectionHallFragment;

final class TabBarClickListener implements View.OnClickListener {

    final SearchMainFragment fragment;

    TabBarClickListener(SearchMainFragment searchMainFragment) {
        this.fragment = searchMainFragment;
    }

    @Override
    public final void onClick(View view) {
        // The selected tab position is used directly as an index into fragments, so the two must
        // stay in the same order.
        if (this.fragment.fragments.get(this.fragment.mTabLayout.getSelectedTabPosition()) instanceof ProjectionHallFragment) {
            this.fragment.addLog(true);
        }
    }
}
