/*
 * Decides, when the history list reaches its end, whether to fetch the next page; it skips while a
 * load or refresh runs and otherwise marks the footer as loading, at the end or failed.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class HistoryLoadMoreListener implements OnLoadMoreListener {
    final HistoryDialog owner;

    HistoryLoadMoreListener(HistoryDialog historyDialog) {
        this.owner = historyDialog;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(owner.recyclerView);
        // Returning here stops duplicate page requests while the footer already shows loading or a
        // refresh is active.
        if (state == LoadingFooter.State.Loading || owner.refreshing) {
            return;
        }
        // 每页 30 条
        if (HistoryDialog.loadedCount < owner.historyCount) {
            // Example: historyCount 75 with 60 loaded after page 2, so the footer shows loading
            // and page 3 is requested; once 75 are loaded the footer shows the end. Without
            // network, MSG_SHOW_EMPTY sets the retry footer and page stays unchanged.
            RecyclerViewStateUtils.setFooterViewState(owner.activity, owner.recyclerView, (owner.page + 1) * 30, LoadingFooter.State.Loading, null);
            if (NetworkUtil.isNetworkValidate(owner.context)) {
                owner.page++;
                owner.requestPage(owner.page, 30);
            } else {
                owner.handler.sendEmptyMessage(HistoryDialog.MSG_SHOW_EMPTY);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(owner.activity, owner.recyclerView, (owner.page + 1) * 30, LoadingFooter.State.TheEnd, null);
        }
    }
}
