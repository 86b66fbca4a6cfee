/*
 * Hides the search box's soft keyboard whenever the hot list leaves the idle scroll state, that is
 * on dragging or settling; returning to idle does nothing.
 */
package com.belrafen.cinema.pad.activity.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ChoiceMovieHotListScrollListener extends RecyclerView.OnScrollListener {
    final ChoiceMovieActivity activity;

    ChoiceMovieHotListScrollListener(ChoiceMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            activity.hideKeyboard(activity.searchEditText);
        }
    }
}
