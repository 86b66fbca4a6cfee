/*
 * Delayed task that closes the pull-to-refresh indicator on its layout. It is posted 500 ms after
 * a refresh starts.
 */
package com.belrafen.cinema.pad.activity.find;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class FinishRefreshTask implements Runnable
{
    final FindListRefreshListener listener;
    final RefreshLayout layout;

    FinishRefreshTask(
        FindListRefreshListener listener, RefreshLayout layout
    )
    {
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.finishRefresh();
    }
}
