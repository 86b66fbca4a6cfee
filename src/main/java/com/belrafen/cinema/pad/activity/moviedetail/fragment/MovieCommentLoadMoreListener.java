/*
 * Drives paging of the comment list when the recycler view asks for more. It ignores the call
 * while a load is in progress, and requests the next page when more data exists and the network is
 * usable. Otherwise it marks the footer as the end, or removes it with a toast. The listener reads
 * and writes the fragment's pageNumber, pageCount, isLoading and noMoreData fields directly, so
 * those fields are paging state shared with the fragment's request code.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 加载更多
 */
class MovieCommentLoadMoreListener implements OnLoadMoreListener {

    final MovieCommentFragment fragment;

    MovieCommentLoadMoreListener(MovieCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView);
        // Either the footer already shows Loading or the fragment flags a request in flight, so a
        // second overlapping request is not started.
        if (state == LoadingFooter.State.Loading || fragment.isLoading) {
            return;
        }

        if (!fragment.noMoreData) {
            if (NetworkUtil.isNetworkValidate(fragment.getActivity())) {
                // The offset counts the items already paged. For example, pageNumber 2 and
                // pageCount 20 give 40, and the footer is set for 60 items.
                int currentOffset = fragment.pageNumber * fragment.pageCount;
                RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(),
                        fragment.recyclerView,
                        currentOffset + fragment.pageCount,
                        LoadingFooter.State.Loading, null);
                // Incremented before requesting so MovieCommentCallback sees a nonzero page and
                // appends instead of replacing.
                fragment.pageNumber++;
                fragment.requestComments();
            } else {
                //网络不好
                if (state == LoadingFooter.State.Loading || fragment.isLoading) {
                    fragment.isLoading = false;
                    fragment.recyclerView.refreshComplete();
                    fragment.commentAdapter.notifyDataSetChanged();
                }
                fragment.recyclerView.removeFooter();
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        } else {
            // With no more data the footer is switched to TheEnd using the same offset arithmetic,
            // and no request is made.
            int currentOffset = fragment.pageNumber * fragment.pageCount;
            RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(),
                    fragment.recyclerView,
                    currentOffset + fragment.pageCount,
                    LoadingFooter.State.TheEnd, null);
        }
    }
}
