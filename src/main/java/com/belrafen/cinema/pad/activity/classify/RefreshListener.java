/*
 * Handles pull-to-refresh. It resets paging to page 0, requests that page through the same two
 * paths as load-more, and then arms a 30-second timeout.
 */
package com.belrafen.cinema.pad.activity.classify;

import androidx.annotation.NonNull;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class RefreshListener implements OnRefreshListener {
    @NonNull
    final MovieClassifyActivity activity;

    RefreshListener(@NonNull MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        final LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);
        // A refresh that starts during a load-more or another refresh only closes the pull
        // indicator.
        if (state == LoadingFooter.State.Loading || activity.refreshing) {
            activity.recyclerView.refreshComplete();
            return;
        }
        // The footer, the count and the page are reset before the request, so the result's
        // pageIndex of 0 is routed to MSG_REFRESH, which clears the old items.
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        MovieClassifyActivity.loadedCount = 0;
        activity.refreshing = true;
        activity.pageIndex = 0;
        if (NetworkUtil.isNetworkValidate(activity)) {

            if (activity.fromSearch) {
                activity.requestMovies();
            } else {
                activity.presenter.loadClassifyRankList("catalog://media.example/epg/subject", activity.categoryId, activity.pageIndex,
                        40, activity.categoryType);
            }
        } else {
            activity.handler.sendEmptyMessage(MovieClassifyActivity.MSG_LOAD_ERROR);
        }
        // Posted whether or not a request was sent; the task receives the footer state read at the
        // start of onRefresh.
        activity.handler.postDelayed(new RefreshTimeoutTask(this,state), 30000L);
    }
}
