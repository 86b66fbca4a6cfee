/*
 * Scroll listener for the downloading list. On every scroll it copies the layout manager's first
 * and last visible positions and its child count into three activity fields.
 */
package com.belrafen.cinema.pad.activity.cache;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动的滚动监听
 */
class DownloadingScrollListener extends RecyclerView.OnScrollListener {

    final DownloadingMoviesActivity activity;

    DownloadingScrollListener(DownloadingMoviesActivity downloadingMoviesActivity) {
        this.activity = downloadingMoviesActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // These names differ from their values: scrollOffset holds the first visible position,
        // visibleCount the last visible position, and firstPosition the number of attached child
        // views.
        activity.scrollOffset = activity.layoutManager.findFirstVisibleItemPosition();
        activity.visibleCount = activity.layoutManager.findLastVisibleItemPosition();
        activity.firstPosition = activity.layoutManager.getChildCount();
        activity.layoutManager.getItemCount();
    }
}
