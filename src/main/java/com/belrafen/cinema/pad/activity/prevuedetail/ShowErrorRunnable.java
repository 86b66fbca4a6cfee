/*
 * Shows the activity's emptyView and dismisses its progress dialog, reaching the activity through
 * the PrevueNetworkListener it was built with.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.view.View;

/**
 * 网络断开距离2s后执行的 runnable
 */
class ShowErrorRunnable implements Runnable {
    final PrevueNetworkListener listener;

    ShowErrorRunnable(PrevueNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.emptyView.setVisibility(View.VISIBLE);
        listener.activity.dismissProgressDialog();
    }
}
