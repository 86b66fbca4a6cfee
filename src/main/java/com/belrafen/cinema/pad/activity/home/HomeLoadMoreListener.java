/*
 * Starts loading the next home page when the list reaches its end. It does nothing while the
 * footer already shows loading or a pull refresh is running. Once isLoadEnd is set it only marks
 * the footer as ended. Otherwise it advances pageIndex and calls requestHome, whose callback rolls
 * the index back if the request fails.
 */
package com.belrafen.cinema.pad.activity.home;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class HomeLoadMoreListener implements OnLoadMoreListener {
    final YoungModelHomeActivity activity;

    HomeLoadMoreListener(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewStateUtils.getFooterViewState(this.activity.recyclerView) != LoadingFooter.State.Loading && !this.activity.refreshing) {
            if (!this.activity.isLoadEnd) {
                if (NetworkUtil.isNetworkValidate(this.activity)) {
                    // The count argument is the number of items expected after the next page at 20
                    // per page; with pageIndex 1 it is 40.
                    RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, (this.activity.pageIndex + 1) * 20, LoadingFooter.State.Loading, null);
                    // pageIndex is incremented before requestHome, so the request asks for the new
                    // page.
                    this.activity.pageIndex++;
                    this.activity.requestHome();
                } else {
                    // Offline, the footer still shows loading, and MSG_REFRESH_FAILED is posted just as
                    // for a failed request.
                    RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, (this.activity.pageIndex + 1) * 20, LoadingFooter.State.Loading, null);
                    this.activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_REFRESH_FAILED);
                }
            } else {
                // The end footer is set on every load-more call until a refresh clears isLoadEnd.
                RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, (this.activity.pageIndex + 1) * 20, LoadingFooter.State.TheEnd, null);
            }
        }

    }
}
