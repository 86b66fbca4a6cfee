/*
 * Handles pull-to-refresh on the home list. Unless a load-more or a refresh is already running, it
 * resets the footer. When online it clears the paging state and re-requests the home feed, the
 * play record and the daily/prevue data; when offline it ends the refresh and shows a network
 * error toast. A HomeRefreshCompleteTask is posted in both cases to finish the refresh later.
 */
package com.belrafen.cinema.pad.activity.home;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class HomeRefreshListener implements OnRefreshListener {
    final YoungModelHomeActivity activity;

    HomeRefreshListener(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        LoadingFooter.State footerViewState = RecyclerViewStateUtils.getFooterViewState(this.activity.recyclerView);
        if (footerViewState != LoadingFooter.State.Loading && !this.activity.refreshing) {
            // The footer is set back to Normal before the network check, so an end or error footer
            // left by earlier loading is cleared even offline.
            RecyclerViewStateUtils.setFooterViewState(this.activity.recyclerView, LoadingFooter.State.Normal);
            if (NetworkUtil.isNetworkValidate(this.activity)) {
                this.activity.isLoadEnd = false;
                this.activity.wrapperAdapter.notifyDataSetChanged();
                // Paging state is reset before the requests, so their responses are handled as
                // page 0 and a stale isLoadEnd cannot block loading.
                YoungModelHomeActivity.loadedCount = 0;
                this.activity.refreshing = true;
                this.activity.pageIndex = 0;
                this.activity.requestHome();
                this.activity.requestPlayRecord();
                this.activity.requestDailyAndPrevue();
            } else {
                this.activity.recyclerView.refreshComplete();
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }

            // 10000L is in milliseconds. The footer state read at the start is passed along so the
            // task can test it when it runs.
            this.activity.handler.postDelayed(new HomeRefreshCompleteTask(this, footerViewState), 10000L);
        } else {
            // A refresh gesture made while a page is loading or a refresh runs only stops the
            // spinner and requests nothing.
            this.activity.recyclerView.refreshComplete();
        }

    }
}
