/*
 * Loads the next page of 10 private channels when the horizontal list is scrolled, using paging
 * and busy flags kept on the fragment. All of the work happens in onScrolled; onLoadMore does
 * nothing.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.view.OnHorizontalLoadMoreListener;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

//滚动加载更多
class PrivateChannelsScrollListener extends OnHorizontalLoadMoreListener {
    final PrivateChannelsFrament fragment;

    PrivateChannelsScrollListener(PrivateChannelsFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(boolean fastScrollOne) {
        // The action log is written on every scroll callback, before the busy check, so it is
        // recorded even for scrolls that load nothing.
        VCLogGlobal.getInstance().setActionLog("FYU12");
        if (fragment.loadingMore) {
            return;
        }
        fragment.isRefreshing = false;
        // loadingMore is set before the count and network checks, and no branch here clears it.
        // Later scrolls are ignored until the fragment resets it.
        fragment.loadingMore = true;
        if (fragment.loadedCount < fragment.totalCount) {
            if (NetworkUtil.isNetworkValidate(fragment.getActivity())) {
                if (NetworkUtil.isNetworkValidate(fragment.getActivity())) {
                    fragment.presenter.getChannelByType(fragment.type, "", ++fragment.page, 10);
                } else {
                    fragment.handler.sendEmptyMessage(PrivateChannelsFrament.MSG_LOAD_ERROR);
                }
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        }
    }

    @Override
    public void onLoadMore() {
    }
}
