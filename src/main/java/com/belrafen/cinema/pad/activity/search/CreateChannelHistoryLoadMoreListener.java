/*
 * Forwards a load-more event from the list to the channel history screen, logging action QA6
 * before calling the activity's loadMore().
 */
package com.belrafen.cinema.pad.activity.search;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;

final class CreateChannelHistoryLoadMoreListener implements OnLoadMoreListener {
    final CreateChannelHistoryActivity activity;

    @Override
    public final void onLoadMore() {
        VCLogGlobal.getInstance().setActionLog("QA6");
        this.activity.loadMore();
    }

    CreateChannelHistoryLoadMoreListener(CreateChannelHistoryActivity activity) {
        this.activity = activity;
    }
}
