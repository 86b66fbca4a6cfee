/*
 * Handles a load-more event on a FindCommentDialog's list by reading and changing that dialog's
 * package-visible fields directly. Nothing happens while the footer is already Loading or a
 * refresh is running. If isDataLoaded is set, the footer switches to TheEnd. Otherwise, with a
 * network, the footer shows Loading, pageNumber advances and the next page is requested.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class FindCommentLoadMoreListener implements OnLoadMoreListener {
    final FindCommentDialog dialog;

    FindCommentLoadMoreListener(FindCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(dialog.recyclerView);
        // Stops a second page request from starting while a load or refresh is still in progress.
        if (state == LoadingFooter.State.Loading || dialog.isRefreshing) {
            return;
        }

        if (!dialog.isDataLoaded) {
            if (NetworkUtil.isNetworkValidate(dialog.context)) {
                //line up the footer
                RecyclerViewStateUtils.setFooterViewState(BaseApplication.getCurrentActivity(), dialog.recyclerView, dialog.pageCount * (dialog.pageNumber + 1), LoadingFooter.State.Loading, null);
                // The footer value above is computed before this increment. With pageCount 20 and
                // pageNumber 0 it gets 20, and then pageNumber becomes 1 for requestCommentList.
                dialog.pageNumber++;
                dialog.requestCommentList();
            } else {
                if (state == LoadingFooter.State.Loading || dialog.isRefreshing) {
                    dialog.isRefreshing = false;
                    dialog.recyclerView.refreshComplete();
                    dialog.commentAdapter.notifyDataSetChanged();
                }
                // Offline, the footer is removed and a network-error toast shows for 3000 ms.
                // pageNumber is left unchanged, so a later attempt asks for the same page.
                dialog.recyclerView.removeFooter();
                //do the net error toast
                ToastUtil.showToast(R.string.net_error_check_net, 3 * 1000);

            }
        } else {
            //line up the footer
            RecyclerViewStateUtils.setFooterViewState(BaseApplication.getCurrentActivity(), dialog.recyclerView, dialog.pageCount * (dialog.pageNumber + 1), LoadingFooter.State.TheEnd, null);
        }
    }
}
