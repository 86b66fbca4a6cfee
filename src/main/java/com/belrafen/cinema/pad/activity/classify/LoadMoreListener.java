/*
 * Handles the list's load-more event. It uses loadedCount to decide whether the last page came
 * back full and, if so, requests the next page through the presenter or the search request.
 */
package com.belrafen.cinema.pad.activity.classify;

import androidx.annotation.NonNull;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class LoadMoreListener implements OnLoadMoreListener {
    @NonNull
    final MovieClassifyActivity activity;

    LoadMoreListener(@NonNull MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);

        // Returns early while a page is already loading or a pull refresh is active, so requests
        // do not overlap.
        if (state == LoadingFooter.State.Loading || activity.refreshing) {
            return;
        }
        // Equality means every page so far returned 40 items. For example, pageIndex 1 with
        // loadedCount 80 requests page 2, while loadedCount 65 shows the end footer.
        if (MovieClassifyActivity.loadedCount == 40 * (activity.pageIndex + 1)) {
            //loading more
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, 40 * (activity.pageIndex + 1),
                    LoadingFooter.State.Loading, null);
            if (NetworkUtil.isNetworkValidate(activity)) {
                // pageIndex is raised before the request is sent; loadError lowers it again if the
                // request fails.
                activity.pageIndex++;
                if (activity.fromSearch) {
                    activity.requestMovies();
                } else {
                    activity.presenter.loadClassifyRankList("catalog://media.example/epg/subject", activity.categoryId, activity.pageIndex,
                            40, activity.categoryType);
                }
            } else {
                activity.handler.sendEmptyMessage(MovieClassifyActivity.MSG_LOAD_ERROR);
            }
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, 40 * (activity.pageIndex + 1),
                    LoadingFooter.State.TheEnd, null);
        }

    }
}
