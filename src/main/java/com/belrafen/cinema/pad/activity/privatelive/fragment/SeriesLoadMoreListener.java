/*
 * Handles pull-up load-more on the series list. It advances the fragment's current season index,
 * then either requests that season or shuts off load-more once the index passes the end of the
 * season list.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

final class SeriesLoadMoreListener implements OnLoadMoreListener {
    final SmartRefreshLayout layout;
    final SeriesFragment fragment;

    @Override
    public final void onLoadMore(RefreshLayout it) {
        fragment.currentSeasonIndex += 1;
        // Setting refreshMode false tells this request apart from the pull-down path, which sets
        // it true.
        fragment.refreshMode = false;
        // A null list gives -1, which fails the size check for any index, so loading stops.
        int seriesSize = fragment.seasonList != null ? fragment.seasonList.size() : -1;
        // With three seasons and the index moving from 2 to 3, 3 is not below size 3, so load-more
        // is disabled.
        fragment.canLoadMore = fragment.currentSeasonIndex >= 0 && seriesSize > fragment.currentSeasonIndex;
        if (!fragment.canLoadMore) {
            layout.setEnableLoadMore(false);
            // finishLoadMore ends the footer's loading state even though no request is sent.
            layout.finishLoadMore();
        } else {
            fragment.requestSeriesList();
        }
    }

    SeriesLoadMoreListener(SmartRefreshLayout layout, SeriesFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }
}
