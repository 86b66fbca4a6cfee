/*
 * Delayed task that closes the load-more indicator on its layout. It is posted 500 ms after a
 * load-more starts.
 */
package com.belrafen.cinema.pad.activity.find;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class FinishLoadMoreTask implements Runnable
{
    final FindListRefreshListener listener;
    final RefreshLayout layout;

    FinishLoadMoreTask(
        FindListRefreshListener listener, RefreshLayout layout
    )
    {
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.finishLoadMore();
    }
}
