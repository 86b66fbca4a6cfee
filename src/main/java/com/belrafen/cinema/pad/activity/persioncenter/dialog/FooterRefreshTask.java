/*
 * Runs as the delayed timeout for a history refresh. If the footer state captured at refresh time
 * was Loading, or the dialog is still marked refreshing, it clears the flag, ends the refresh
 * indicator and redraws the list.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.view.LoadingFooter;

class FooterRefreshTask implements Runnable {
    final HistoryRefreshListener owner;

    final LoadingFooter.State state;

    FooterRefreshTask(HistoryRefreshListener historyRefreshListener, LoadingFooter.State state) {
        owner = historyRefreshListener;
        this.state = state;
    }

    @Override
    public void run() {
        if (state == LoadingFooter.State.Loading || owner.dialog.refreshing) {
            owner.dialog.refreshing = false;
            owner.dialog.recyclerView.refreshComplete();
            owner.dialog.notifyDataChanged();
        }
    }
}
