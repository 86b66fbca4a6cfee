/*
 * Handles pull-down refresh on the series list. It steps the fragment's selected season index back
 * one, then either requests that earlier season or turns refresh off once the index leaves the
 * list.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

final class SeriesRefreshListener implements OnRefreshListener {
    final SmartRefreshLayout layout;
    final SeriesFragment fragment;

    @Override
    public final void onRefresh(RefreshLayout it) {
        fragment.selectedSeasonIndex -= 1;
        fragment.refreshMode = true;

        int seriesSize = fragment.seasonList != null ? fragment.seasonList.size() : -1;
        // This writes the same canLoadMore flag the load-more listener sets. From index 0 the
        // decrement gives -1, which fails the first check, and a null list fails through size -1.
        fragment.canLoadMore = fragment.selectedSeasonIndex >= 0 && seriesSize > fragment.selectedSeasonIndex;
        if (!fragment.canLoadMore) {
            this.layout.setEnableRefresh(false);
            // finishRefresh closes the header that the pull opened, since no request will close
            // it.
            this.layout.finishRefresh();
        } else {
            fragment.requestSeriesList();
        }
    }

    SeriesRefreshListener(SmartRefreshLayout layout, SeriesFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }
}
