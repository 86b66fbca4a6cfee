/*
 * Handles pull-to-refresh on the hot/new channel list by reloading page 1 through the fragment's
 * presenter, using the same paging and busy flags as the load-more listener. Every path that sends
 * no request calls refreshComplete, so the pull indicator is dismissed.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 刷新监听
 */
class HotOrNewRefreshListener implements OnRefreshListener {
    final HotOrNewFragment fragment;

    HotOrNewRefreshListener(HotOrNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView) != LoadingFooter.State.Loading && !fragment.refreshing) {
            RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
            if (NetworkUtil.isNetworkAvailable(fragment.getActivity()) || NetworkUtil.isConnectNetwork(fragment.getActivity())) {
                // The counters are reset before the request so page 1 results are counted from
                // zero. Clearing isLoadingMore lets load-more run again afterwards.
                fragment.loadedCount = 0;
                fragment.refreshing = true;
                fragment.isLoadingMore = false;
                // The inline page = 1 resets the fragment's page and also passes 1 as the page
                // argument.
                fragment.presenter.getChannelByType(fragment.type == 1 ? Constants.TYPE_CHANNEL_NEW : Constants.TYPE_CHANNEL_HOT, "", fragment.page = 1, 30);
            } else {
                fragment.recyclerView.refreshComplete();
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        } else {
            BelrafenLogUtil.d(fragment.TAG, "the state is Loading, just wait..");
            fragment.recyclerView.refreshComplete();
        }
    }
}
