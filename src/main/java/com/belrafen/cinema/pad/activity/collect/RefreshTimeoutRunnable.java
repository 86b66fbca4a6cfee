/*
 * Timeout fallback posted by RefreshListener: if the refresh is still marked as running, it clears
 * isRefreshing, stops the pull indicator and redraws the adapter.
 */
package com.belrafen.cinema.pad.activity.collect;

import com.common.view.library.precyclerview.view.LoadingFooter;

class RefreshTimeoutRunnable implements Runnable {

    private final RefreshListener refreshListener;
    private final LoadingFooter.State footerState;

    RefreshTimeoutRunnable(RefreshListener refreshListener, LoadingFooter.State footerState) {
        this.refreshListener = refreshListener;
        this.footerState = footerState;
    }

    @Override
    public void run() {
        // footerState is the value captured when the refresh began, not the current footer state.
        if (footerState == LoadingFooter.State.Loading || refreshListener.activity.isRefreshing){
            refreshListener.activity.isRefreshing = false;
            refreshListener.activity.listView.refreshComplete();
            refreshListener.activity.refreshAdapter();
        }
    }
}
