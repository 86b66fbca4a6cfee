/*
 * Pull-to-refresh handler. It resets paging to page 1, clears the adapter and requests the first
 * 40 favorites. It sets isRefreshing so that load-more and further refreshes are ignored in the
 * meantime.
 */
package com.belrafen.cinema.pad.activity.collect;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class RefreshListener implements OnRefreshListener {

    final MovieCollectActivity activity;

    RefreshListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        LoadingFooter.State footerState = RecyclerViewStateUtils.getFooterViewState(activity.listView);
        // A refresh that arrives during a footer load or another refresh is dropped, but
        // refreshComplete is still called so the pull indicator stops.
        if (footerState == LoadingFooter.State.Loading || activity.isRefreshing) {
            activity.listView.refreshComplete();
            return;
        }

        RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);
        MovieCollectActivity.loadedCount = 0;

        activity.isRefreshing = true;
        activity.currentPage = 1;
        if (activity.adapter.getDataList() != null) {
            activity.adapter.clear();
        }

        if (!NetworkUtil.isNetworkValidate(activity.activity)) {
            activity.handler.sendEmptyMessage(MovieCollectActivity.MSG_LOAD_ERROR);
        } else {
            activity.requestFavorites(activity.currentPage, 40);
        }

        // Arms a 30-second (30 * 1000 ms) fallback and hands it the footer state captured before
        // the reset.
        activity.handler.postDelayed(new RefreshTimeoutRunnable(this, footerState), 30 * 1000);
    }
}
