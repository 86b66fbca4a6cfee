/*
 * Loads the next page of the collection list in pages of 30 when a load-more event fires. It reads
 * and advances the paging state held on CollectDialog. It shows a loading footer and sends a
 * request, posts the empty state when offline, or shows the end footer.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class CollectLoadMoreListener implements OnLoadMoreListener {
    final CollectDialog dialog;

    CollectLoadMoreListener(CollectDialog collectDialog) {
        this.dialog = collectDialog;
    }

    @Override
    public void onLoadMore() {
        // Ignores the event while a page is loading or a refresh is running, so the same page is
        // not requested twice.
        if (RecyclerViewStateUtils.getFooterViewState(this.dialog.recyclerView) == LoadingFooter.State.Loading || this.dialog.isRefreshing) {
            return;
        }
        // totalCount is static on CollectDialog and shared by every instance. More pages are
        // fetched only while it is below selectedCount.
        if (CollectDialog.totalCount < this.dialog.selectedCount) {
            RecyclerViewStateUtils.setFooterViewState(this.dialog.activity, this.dialog.recyclerView, (this.dialog.pageIndex + 1) * 30, LoadingFooter.State.Loading, null);
            if (NetworkUtil.isNetworkValidate(this.dialog.context)) {
                // pageIndex advances only when a request is actually sent. For example, from page
                // 2 the footer is given 90 and page 3 is requested.
                this.dialog.pageIndex = this.dialog.pageIndex + 1;
                this.dialog.loadPage(this.dialog.pageIndex, 30);
                return;
            }
            this.dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_SHOW_EMPTY);
            return;
        }
        RecyclerViewStateUtils.setFooterViewState(this.dialog.activity, this.dialog.recyclerView, (this.dialog.pageIndex + 1) * 30, LoadingFooter.State.TheEnd, null);
    }
}
