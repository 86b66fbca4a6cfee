/*
 * Handles pull-to-refresh on the comment dialog by reloading from the first page. It does nothing
 * while the footer is loading more, or while another refresh is running. Otherwise, when online,
 * it marks the data as not loaded, sets isRefreshing, resets pageNumber to 0 and calls
 * requestCommentList. When offline, it shows a network toast.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class FindCommentRefreshListener implements OnRefreshListener {

    final FindCommentDialog dialog;

    FindCommentRefreshListener(FindCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        if (RecyclerViewStateUtils.getFooterViewState(dialog.recyclerView) == LoadingFooter.State.Loading
                || dialog.isRefreshing) {
            // refreshComplete is still called on this early return, so the pull gesture ends even
            // though no request starts.
            dialog.recyclerView.refreshComplete();
            return;
        }
        RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);

        if (NetworkUtil.isNetworkValidate(dialog.context)) {
            dialog.isDataLoaded = false;//标记为等待加载的状态
            dialog.commentAdapter.notifyDataSetChanged();


            dialog.isRefreshing = true;
            // Page 0 makes requestCommentList fetch the first page rather than the next one after
            // the last load.
            dialog.pageNumber = 0;
            dialog.requestCommentList();
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            dialog.recyclerView.refreshComplete();
        }
    }
}
