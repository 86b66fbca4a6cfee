/*
 * Runs pull-to-refresh for the comment list by resetting the fragment's paging state and asking it
 * for page 0 again. It reads and writes the fragment's recyclerView, isLoading, noMoreData and
 * pageNumber directly. It therefore works together with the load-more listener and the request
 * callback, which use the same fields.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 影片详情页评论区Recycler 刷新
 */
class MovieCommentRefreshListener implements OnRefreshListener {
    final MovieCommentFragment commentFragment;

    MovieCommentRefreshListener(MovieCommentFragment fragment) {
        this.commentFragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A footer in the Loading state means a load-more is still running.
        LoadingFooter.State footerViewState = RecyclerViewStateUtils.getFooterViewState(commentFragment.recyclerView);
        //当状态为Loading 时，认为还在加载数据
        if (footerViewState == LoadingFooter.State.Loading || commentFragment.isLoading) {
            // If a load is already running, the spinner is ended at once so two requests never
            // overlap.
            commentFragment.recyclerView.refreshComplete();
            return;
        }
        // Resets a footer left in an end or error state before a fresh load.
        RecyclerViewStateUtils.setFooterViewState(commentFragment.recyclerView, LoadingFooter.State.Normal);
        if (NetworkUtil.isNetworkValidate(commentFragment.getActivity())) {
            // A refresh allows load-more again and marks the fragment as busy before the request
            // goes out, so refreshes and load-mores started meanwhile are rejected.
            commentFragment.noMoreData = false;
            commentFragment.commentAdapter.notifyDataSetChanged();
            commentFragment.isLoading = true;
            // Refresh always restarts from the first page.
            commentFragment.pageNumber = 0;
            commentFragment.requestComments();
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            // With no network the spinner is closed so the list does not stay stuck refreshing.
            commentFragment.recyclerView.refreshComplete();
        }
    }
}
