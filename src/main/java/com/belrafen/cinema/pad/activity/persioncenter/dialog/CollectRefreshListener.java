/*
 * Handles pull-to-refresh on the collection list. It resets CollectDialog's paging to page 1 with
 * a zeroed total, then requests that page or posts the empty state when offline. It also schedules
 * a reset 30 seconds later in case the refresh is still flagged as running.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class CollectRefreshListener implements OnRefreshListener {
    final CollectDialog dialog;

    CollectRefreshListener(CollectDialog collectDialog) {
        this.dialog = collectDialog;
    }

    @Override
    public void onRefresh() {
        // The footer state is captured before it is reset to Normal, so the delayed reset sees the
        // state the refresh started from.
        LoadingFooter.State footerViewState = RecyclerViewStateUtils.getFooterViewState(this.dialog.recyclerView);
        if (footerViewState != LoadingFooter.State.Loading && !this.dialog.isRefreshing) {
            RecyclerViewStateUtils.setFooterViewState(this.dialog.recyclerView, LoadingFooter.State.Normal);
            CollectDialog.totalCount = 0;
            this.dialog.isRefreshing = true;
            this.dialog.pageIndex = 1;
            if (NetworkUtil.isNetworkValidate(this.dialog.context)) {
                this.dialog.loadPage(this.dialog.pageIndex, 30);
            } else {
                this.dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_SHOW_EMPTY);
            }
            this.dialog.messageHandler.postDelayed(new LoadMoreResetRunnable(this, footerViewState), 30000);
            return;
        }
        // A refresh arriving during a load or during another refresh only stops the pull
        // indicator.
        this.dialog.recyclerView.refreshComplete();
    }
}
