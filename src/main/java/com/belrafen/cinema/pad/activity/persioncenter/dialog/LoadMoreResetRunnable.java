/*
 * Delayed reset for a collection refresh. If the refresh is still flagged as running, or the
 * captured footer state was Loading, it clears isRefreshing, stops the refresh indicator and tells
 * the adapter its data changed.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.view.LoadingFooter;

class LoadMoreResetRunnable implements Runnable {
    final CollectRefreshListener listener;
    final LoadingFooter.State state;

    LoadMoreResetRunnable(CollectRefreshListener collectRefreshListener, LoadingFooter.State state) {
        this.listener = collectRefreshListener;
        this.state = state;
    }

    @Override
    public void run() {
        if (this.state == LoadingFooter.State.Loading || this.listener.dialog.isRefreshing) {
            // Clearing the flag lets later refresh and load-more events through again.
            this.listener.dialog.isRefreshing = false;
            this.listener.dialog.recyclerView.refreshComplete();
            this.listener.dialog.notifyAdapterChanged();
        }
    }
}
