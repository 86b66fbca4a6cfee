/*
 * Keeps the screening condition view in the fragment's list as a header only while it is shown:
 * GONE removes it, VISIBLE adds it, and INVISIBLE changes nothing.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

import com.belrafen.cinema.pad.view.ScreeningConditionView;

class ScreeningVisibilityListener implements ScreeningConditionView.OnViewVisibleChanged {

    final SearchFragment searchFragment;

    ScreeningVisibilityListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onNewVisibilityState(int visibilityState) {
        // Visibility changes that come while the list view is null are dropped.
        if (searchFragment.listView == null)
            return;
        if (visibilityState ==  View.GONE) {
            searchFragment.listView.removeHeaderView(searchFragment.screeningConditionView);
        } else if (visibilityState == View.VISIBLE) {
            searchFragment.listView.addHeaderView(searchFragment.screeningConditionView);
        }
    }

}
