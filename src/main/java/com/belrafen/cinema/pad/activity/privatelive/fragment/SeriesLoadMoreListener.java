package com.belrafen.cinema.pad.activity.privatelive.fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

final class SeriesLoadMoreListener implements OnLoadMoreListener {
    final SmartRefreshLayout layout;
    final SeriesFragment fragment;

    @Override
    public final void onLoadMore(RefreshLayout it) {
        fragment.loadPage += 1;
        fragment.isRefresh = false;
        int seriesSize = fragment.seriesList != null ? fragment.seriesList.size() : -1;
        fragment.hasMore = fragment.loadPage >= 0 && seriesSize > fragment.loadPage;
        if (!fragment.hasMore) {
            layout.setEnableLoadMore(false);
            layout.finishLoadMore();
        } else {
            fragment.loadSeries();
        }
    }

    SeriesLoadMoreListener(SmartRefreshLayout layout, SeriesFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }
}
