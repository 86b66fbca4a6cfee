/*
 * Delayed close of a pull-to-refresh. If the captured footer state was Loading or the fragment is
 * still refreshing, it clears isRefreshing, tells the list its refresh is complete and calls the
 * fragment's refreshListView. Otherwise it does nothing.
 */
package com.belrafen.cinema.pad.activity.home;

import com.common.view.library.precyclerview.view.LoadingFooter;

class RefreshCompleteRunnable implements Runnable {

    final LoadingFooter.State state;
    final HomeFragmentRefreshListener outer;

    RefreshCompleteRunnable(HomeFragmentRefreshListener listener, LoadingFooter.State footerState) {
        outer = listener;
        state = footerState;
    }

    @Override
    public void run() {
        if (state == LoadingFooter.State.Loading || outer.fragment.isRefreshing) {
            outer.fragment.isRefreshing = false;
            outer.fragment.listView.refreshComplete();
            outer.fragment.refreshListView();
        }
    }
}
