/*
 * Scroll handling for the search result list. Each scroll hides the keyboard, and once the
 * screening header is scrolled half its height away, a back-to-top button fades in.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

class SearchResultScrollListener extends RecyclerView.OnScrollListener {

    final SearchFragment searchFragment;

    SearchResultScrollListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The empty flag is refreshed only when a drag starts, so onScrolled uses the value from
        // the latest drag.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            int count = searchFragment.hotSearchAdapter.getDataList().size();
            searchFragment.listEmpty = count == 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        searchFragment.hideKeyboard(searchFragment.searchInput);
        // 如果当前列表是空的
        if (searchFragment.listEmpty)
            return;
        // Alpha is the hidden share of the header. With top 150 and height 200 it is 0.75, and
        // below 100 the button is hidden.
        int top = Math.abs(searchFragment.screeningConditionView.getTop());
        int height = searchFragment.screeningConditionView.getHeight();
        // Past half, the button changes only if red search is off and screening is not enabled.
        if (top >= (height / 2)) {
            if (!PumpkinAppGlobal.RED_SEARCH) {
                if (!searchFragment.screeningEnabled) {
                    searchFragment.backTopButton.setVisibility(View.VISIBLE);
                    searchFragment.backTopButton.setAlpha((top * 1.0f) / height);
                }
            }
        }
        else {
            searchFragment.backTopButton.setVisibility(View.GONE);
        }
    }
}
