/*
 * Delayed finisher that HomeRefreshListener posts ten seconds after a pull refresh. If the footer
 * was loading when the refresh began, or refreshing is still set, it clears the flag, ends the
 * refresh animation and refreshes the adapter.
 */
package com.belrafen.cinema.pad.activity.home;

import com.common.view.library.precyclerview.view.LoadingFooter;

class HomeRefreshCompleteTask implements Runnable {
    final HomeRefreshListener refreshListener;
    final LoadingFooter.State footerState;

    HomeRefreshCompleteTask(HomeRefreshListener refreshListener, LoadingFooter.State footerState) {
        this.refreshListener = refreshListener;
        this.footerState = footerState;
    }

    @Override
    public void run() {
        // footerState is the state read when the refresh started, not the footer's current state.
        if (footerState == LoadingFooter.State.Loading || refreshListener.activity.refreshing) {
            refreshListener.activity.refreshing = false;
            refreshListener.activity.recyclerView.refreshComplete();
            refreshListener.activity.refreshAdapter();
        }
    }
}
