/*
 * Delayed task from NetworkNotifyListener.nothingConnected that shows the empty view and hides the
 * loading dialog, unless a reconnect clears progressHandler first.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.view.View;

class ShowErrorRunnable implements Runnable {
    private final NetworkNotifyListener listener;

    ShowErrorRunnable(NetworkNotifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.emptyView.setVisibility(View.VISIBLE);
        listener.activity.dismissProgressDialog();
    }
}
