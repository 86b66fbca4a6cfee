/*
 * Handles pull-to-refresh on the series cache list by clearing the rows and posting MSG_LOAD_LIST
 * to the activity's handler to reload them.
 */
package com.belrafen.cinema.pad.activity.cache;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;

class TeleplayRefreshListener implements OnRefreshListener {
    final TeleplayCacheSwipActivity activity;

    TeleplayRefreshListener(TeleplayCacheSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The pull is ignored during edit mode or while needRefresh is already true. This stops a
        // pull during a pending reload from clearing the list and queueing another load.
        if (!activity.needRefresh && !activity.redacting) {
            RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
            activity.adapter.clear();
            // lRecyclerViewAdapter is notified after the inner adapter is cleared so the emptied
            // list is redrawn before the load message runs.
            activity.lRecyclerViewAdapter.notifyDataSetChanged();
            activity.needRefresh = true;
            activity.handler.sendEmptyMessage(TeleplayCacheSwipActivity.MSG_LOAD_LIST);
        }
    }
}
