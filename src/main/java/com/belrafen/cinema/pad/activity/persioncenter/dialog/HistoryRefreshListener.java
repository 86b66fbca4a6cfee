/*
 * Handles pull-to-refresh on the history dialog by resetting its paging state and requesting the
 * first page of 30 items. When the network is unusable, it posts MSG_SHOW_EMPTY instead. A
 * FooterRefreshTask is posted 30 seconds later on the dialog's handler as a timeout.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class HistoryRefreshListener implements OnRefreshListener {

    final HistoryDialog dialog;

    HistoryRefreshListener(HistoryDialog historyDialog) {
        dialog = historyDialog;
    }

    @Override
    public void onRefresh() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(dialog.recyclerView);

        // A refresh started while the footer is loading or another refresh is running is dropped;
        // only the indicator is stopped.
        if (state == LoadingFooter.State.Loading || dialog.refreshing) {
            dialog.recyclerView.refreshComplete();
            return;
        }
        //设置刷新视图为正常
        RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);
        dialog.loadedCount = 0;
        dialog.refreshing = true;
        dialog.page = 1;
        //加载第一页数据
        if (NetworkUtil.isNetworkValidate(dialog.context)) {
            dialog.requestPage(dialog.page, 30);
        }else{
            // 显示空数据
            dialog.handler.sendEmptyMessage(HistoryDialog.MSG_SHOW_EMPTY);
        }

        //刷新超时处理
        dialog.handler.postDelayed(new FooterRefreshTask(this, state), 30000);
    }
}
