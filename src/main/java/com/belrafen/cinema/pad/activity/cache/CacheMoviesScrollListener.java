/*
 * Copies the layout manager's visible-range figures into fields of CacheMoviesActivity on every
 * scroll event, overwriting them each time so they hold only the latest values.
 */
package com.belrafen.cinema.pad.activity.cache;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class CacheMoviesScrollListener extends RecyclerView.OnScrollListener {
    final CacheMoviesActivity activity;

    CacheMoviesScrollListener(CacheMoviesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollOffset receives the first visible adapter position, pendingCount the last visible
        // position, and retryCount the number of attached child views.
        activity.scrollOffset = activity.layoutManager.findFirstVisibleItemPosition();
        activity.pendingCount = activity.layoutManager.findLastVisibleItemPosition();
        activity.retryCount = activity.layoutManager.getChildCount();
    }
}
