/*
 * Handles pull-to-refresh on the home list. A refresh that starts while a page load or another
 * refresh is running is closed at once. Otherwise the footer resets to Normal. With network,
 * paging state is reset and the presenter is asked for page 0 of the home data (20), the history
 * list (50) and the daily/prevue data. Without network, the refresh closes with a toast. In both
 * cases a RefreshCompleteRunnable runs 10 s later.
 */
package com.belrafen.cinema.pad.activity.home;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class HomeFragmentRefreshListener implements OnRefreshListener {

    final HomeFragment fragment;

    HomeFragmentRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(fragment.listView);
        if (state == LoadingFooter.State.Loading || fragment.isRefreshing) {
            fragment.listView.refreshComplete();
        } else {
            RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Normal);
            if (NetworkUtil.isNetworkValidate(HomeFragment.mainActivity)) {
                fragment.isHomeEmpty = false;
                fragment.wrapperAdapter.notifyDataSetChanged();

                // Reset with pageIndex so the next load-more starts after page 0; isRefreshing
                // blocks load-more until it is cleared.
                HomeFragment.loadedItemCount = 0;
                fragment.isRefreshing = true;
                fragment.pageIndex = 0;
                fragment.presenter.getHomeData("app://media.example/epg/home/index", fragment.pageIndex, 20);
                fragment.presenter.getHistoryMoives("app://media.example/epg/home/index", fragment.pageIndex, 50);
                fragment.presenter.getDailyAndPrevueData("app://media.example/epg/home/index");
                fragment.isFirstLoad = false;
            } else {
                fragment.listView.refreshComplete();
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }

            // Carries the footer state read before the reset; since this branch runs only when it
            // was not Loading, the runnable acts only if isRefreshing is still true after 10 s.
            fragment.handler.postDelayed(new RefreshCompleteRunnable(this, state), 10000L);
        }
    }
}
