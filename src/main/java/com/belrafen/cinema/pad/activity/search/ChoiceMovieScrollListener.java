/*
 * Hides the soft keyboard of ChoiceMovieActivity when its list scrolls, except in two cases held
 * in activity fields. At the start of a drag, unusedToggle is set to whether the hot-search
 * adapter is empty.
 */
package com.belrafen.cinema.pad.activity.search;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerView的滚动监听
 *
 */
class ChoiceMovieScrollListener extends RecyclerView.OnScrollListener {
    final ChoiceMovieActivity activity;

    ChoiceMovieScrollListener(ChoiceMovieActivity choiceMovieActivity) {
        this.activity = choiceMovieActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.unusedToggle = activity.hotSearchAdapter.getDataList().size() == 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // While either flag is set the keyboard is left alone, and touchedSearch is cleared on
        // that scroll callback.
        if (activity.unusedToggle || activity.touchedSearch) {
            activity.touchedSearch = false;
        } else {
            activity.hideKeyboard(activity.searchEditText);
        }

    }

}
