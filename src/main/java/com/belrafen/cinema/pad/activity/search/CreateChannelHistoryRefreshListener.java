/*
 * Forwards a pull-to-refresh event to the channel history screen, logging action QA7 before
 * calling the activity's refreshList().
 */
package com.belrafen.cinema.pad.activity.search;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;

final class CreateChannelHistoryRefreshListener implements OnRefreshListener {
    final CreateChannelHistoryActivity activity;

    @Override
    public final void onRefresh() {
        VCLogGlobal.getInstance().setActionLog("QA7");
        this.activity.refreshList();
    }

    CreateChannelHistoryRefreshListener(CreateChannelHistoryActivity activity) {
        this.activity = activity;
    }
}
