/*
 * Runnable posted by ColumnScrollListener 5 s after a page request; it clears the activity's
 * isLoadingMore flag so paging can trigger again.
 */
package com.belrafen.cinema.pad.activity.home;

class LoadingResetRunnable implements Runnable {

    final ColumnScrollListener outer;

    LoadingResetRunnable(ColumnScrollListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        this.outer.adapter.activity.isLoadingMore = false;
    }
}
