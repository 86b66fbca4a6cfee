package com.belrafen.cinema.pad.activity.privatelive.fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

final class SeriesRefreshListener implements OnRefreshListener {
    final SmartRefreshLayout layout;
    final SeriesFragment fragment;

    @Override
    public final void onRefresh(RefreshLayout it) {
        fragment.refreshPage -= 1;
        fragment.isRefresh = true;

        int seriesSize = fragment.seriesList != null ? fragment.seriesList.size() : -1;
        fragment.hasMore = fragment.refreshPage >= 0 && seriesSize > fragment.refreshPage;
        if (!fragment.hasMore) {
            this.layout.setEnableRefresh(false);
            this.layout.finishRefresh();
        } else {
            fragment.loadSeries();
        }
    }

    SeriesRefreshListener(SmartRefreshLayout layout, SeriesFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }
}
