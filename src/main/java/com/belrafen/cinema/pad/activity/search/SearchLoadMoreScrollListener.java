package com.belrafen.cinema.pad.activity.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

// 滑动加载更多的监听事件
class SearchLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final SearchFragment searchFragment;

    SearchLoadMoreScrollListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Needs a LinearLayoutManager, or the cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int itemCount = recyclerView.getAdapter().getItemCount();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int childCount = recyclerView.getChildCount();
        // Loading starts only when scrolling stops with the last item visible. Every other state
        // change leaves the footer as it is.
        if (!(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == (itemCount -1) && childCount > 0)) {
            return;
        }
        // pageIndex moves forward before each request, so fewer than (pageIndex + 1) * 30 items
        // means the page asked for is still loading or the last page came back short. Nothing more
        // is requested then. With pageIndex 1 the footer count is 60.
        if (itemCount < (searchFragment.pageIndex + 1) * 30) {
            RecyclerViewStateUtils.setFooterViewState(searchFragment.getActivity(), searchFragment.recyclerView,
                    (searchFragment.pageIndex + 1) * 30, LoadingFooter.State.TheEnd, null);
            return;
        }
        // 如果此时没有网络
        if (!NetworkUtil.isConnectNetwork(searchFragment.getActivity())) {
            // With no network nothing is requested and pageIndex stays the same.
            return;
        }
        RecyclerViewStateUtils.setFooterViewState(searchFragment.getActivity(), searchFragment.recyclerView,
                (searchFragment.pageIndex +1 ) * 30, LoadingFooter.State.Loading, null);
        // pageIndex moves forward before the request, so searchMovies asks for the next page. The
        // page size of 30 matches the footer arithmetic.
        searchFragment.pageIndex ++;
        // 重新请求数据
        searchFragment.searchMovies(searchFragment.pageIndex, 30);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
