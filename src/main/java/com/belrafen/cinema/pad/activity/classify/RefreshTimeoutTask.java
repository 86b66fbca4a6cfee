/*
 * Runs 30 seconds after a refresh starts. If the refresh is still marked in progress, it clears
 * the flag, closes the pull indicator and redraws the list, so the screen cannot stay in the
 * refreshing state.
 */
package com.belrafen.cinema.pad.activity.classify;

import androidx.annotation.NonNull;

import com.common.view.library.precyclerview.view.LoadingFooter;

class RefreshTimeoutTask implements Runnable {
    @NonNull
    final RefreshListener refreshListener;
    @NonNull
    final LoadingFooter.State loadingState;

    RefreshTimeoutTask(@NonNull RefreshListener refreshListener, @NonNull LoadingFooter.State loadingState) {
        this.refreshListener = refreshListener;
        this.loadingState = loadingState;
    }

    @Override
    public void run() {
        if (loadingState == LoadingFooter.State.Loading || refreshListener.activity.refreshing) {
            refreshListener.activity.refreshing = false;
            refreshListener.activity.recyclerView.refreshComplete();
            refreshListener.activity.refreshAdapter();
        }
    }
}
