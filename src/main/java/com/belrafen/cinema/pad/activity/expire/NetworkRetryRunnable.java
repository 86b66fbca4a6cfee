/*
 * Runs after the two-second delay posted when the network is lost; it shows the no-network view
 * and closes the progress dialog through the owning listener's activity.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.View;

class NetworkRetryRunnable implements Runnable {
    final NetworkChangeListener owner;

    NetworkRetryRunnable(NetworkChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.noNetView.setVisibility(View.VISIBLE);
        owner.activity.dismissProgressDialog();
    }
}
