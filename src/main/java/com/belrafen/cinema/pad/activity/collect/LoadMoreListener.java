/*
 * Loads the next favorites page when the list reaches its end. The call is skipped while a footer
 * load or a refresh is already running.
 */
package com.belrafen.cinema.pad.activity.collect;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class LoadMoreListener implements OnLoadMoreListener {

    private final MovieCollectActivity activity;

    LoadMoreListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.listView);
        if (state == LoadingFooter.State.Loading || activity.isRefreshing) {
            return;
        }

        // loadedCount is static and is reset to 0 by RefreshListener. While it is below totalPages
        // another page is fetched; otherwise the footer shows the end state.
        if (MovieCollectActivity.loadedCount < activity.totalPages) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(activity.activity,
                    activity.listView, (activity.currentPage + 1) * 40, LoadingFooter.State.Loading, null);

            // Offline, the error goes through the handler and currentPage is not advanced, so the
            // next attempt asks for the same page.
            if (!NetworkUtil.isNetworkValidate(activity.activity)) {
                activity.handler.sendEmptyMessage(MovieCollectActivity.MSG_LOAD_ERROR);
            } else {
                // loading more
                activity.currentPage++;
                activity.requestFavorites(activity.currentPage, 40);
            }

        } else {
            // the end
            RecyclerViewStateUtils.setFooterViewState(activity.activity,
                    activity.listView, (activity.currentPage + 1) * 40, LoadingFooter.State.TheEnd, null);
        }

    }
}
