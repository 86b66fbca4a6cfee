/*
 * Handles the load-more trigger of the hot/new channel list by asking the fragment's presenter for
 * the next page of 30 channels. It reads and updates paging and busy flags kept on the fragment
 * (page, loadedCount, total, refreshing, isLoadingMore), so this listener, the refresh listener
 * and the fragment's result handling all share one state. A request is sent only when nothing else
 * is loading, more items remain and the network check passes; otherwise the listener shows the end
 * footer or a network toast.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 加载更多
 */
class HotOrNewLoadMoreListener implements OnLoadMoreListener {
    final HotOrNewFragment fragment;

    HotOrNewLoadMoreListener(HotOrNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView);
        // Any one of these conditions drops the call: a footer already in Loading, a refresh in
        // progress, or a page load still pending. This keeps a fast fling from sending the same
        // page twice.
        if (state == LoadingFooter.State.Loading || fragment.refreshing || fragment.isLoadingMore) {
            return;
        }

        fragment.refreshing = false;
        // isLoadingMore is cleared here only when no request is sent for lack of network;
        // otherwise it stays set until the fragment resets it.
        fragment.isLoadingMore = true;
        if (fragment.loadedCount < fragment.total) {
            if (NetworkUtil.isNetworkValidate(fragment.getActivity())) {
                // The footer count is computed before page is incremented. With page 2 it passes
                // 90, and the request below then asks for page 3.
                RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.recyclerView, (fragment.page + 1) * 30, LoadingFooter.State.Loading, null);
                if (NetworkUtil.isNetworkValidate(fragment.getActivity())) {
                    // A type of 1 selects the new-channel list and any other value selects the hot
                    // list. The ++ on page changes the fragment's page before the request is made.
                    fragment.presenter.getChannelByType(fragment.type == 1 ? Constants.TYPE_CHANNEL_NEW : Constants.TYPE_CHANNEL_HOT, "", ++fragment.page, 30);
                } else {
                    fragment.messageHandler.sendEmptyMessage(HotOrNewFragment.MSG_EMPTY);
                }
            } else {
                if (state == LoadingFooter.State.Loading || fragment.refreshing) {
                    fragment.refreshing = false;
                    fragment.recyclerView.refreshComplete();
                    fragment.notifyAdapter();
                }
                fragment.recyclerView.removeFooter();
                fragment.isLoadingMore = false;
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        } else {
            // Once loadedCount has reached total, no request is sent and the footer switches to
            // its end state.
            RecyclerViewStateUtils.setPayRecordFooterViewState(fragment.getActivity(), fragment.recyclerView, (fragment.page + 1) * 30, LoadingFooter.State.TheEnd, null);
        }
    }
}
