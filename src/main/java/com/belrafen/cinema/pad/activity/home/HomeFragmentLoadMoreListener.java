/*
 * Handles the home list's load-more event. It is ignored while the footer already shows Loading or
 * a pull-to-refresh is running. Once isHomeEmpty is set, it shows the TheEnd footer instead.
 * Otherwise it shows the Loading footer, and then either advances pageIndex and asks the presenter
 * for 20 more entries, or, offline, sends message 1003 to the fragment's handler.
 */
package com.belrafen.cinema.pad.activity.home;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class HomeFragmentLoadMoreListener implements OnLoadMoreListener {
  final HomeFragment fragment;

  HomeFragmentLoadMoreListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(fragment.listView);
    if (state == LoadingFooter.State.Loading || fragment.isRefreshing) {
      return;
    }
    if (!(fragment.isHomeEmpty)) {
      if (NetworkUtil.isNetworkValidate(HomeFragment.mainActivity)) {
        // The footer count is computed before the increment: at pageIndex 1 it passes 40, then
        // page 2 is requested.
        RecyclerViewStateUtils.setFooterViewState(HomeFragment.mainActivity, fragment.listView, (fragment.pageIndex + 1) * 20, LoadingFooter.State.Loading, null);
        // 请求分页数据
        fragment.pageIndex++;
        fragment.presenter.getHomeData("app://media.example/epg/home/index", fragment.pageIndex, 20);

      } else {
        RecyclerViewStateUtils.setFooterViewState(HomeFragment.mainActivity, fragment.listView, (fragment.pageIndex + 1) * 20, LoadingFooter.State.Loading, null);
        fragment.handler.sendEmptyMessage(1003);
      }
    } else {
      RecyclerViewStateUtils.setFooterViewState(HomeFragment.mainActivity, fragment.listView, (fragment.pageIndex + 1) * 20, LoadingFooter.State.TheEnd, null);
    }
  }
}
