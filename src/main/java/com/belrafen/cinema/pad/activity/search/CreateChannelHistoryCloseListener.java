/*
 * Logs action QA5 and then finishes the channel history screen on any click of the view it is
 * attached to.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

final class CreateChannelHistoryCloseListener implements View.OnClickListener {
    final CreateChannelHistoryActivity activity;

    @Override
    public final void onClick(View it) {
        VCLogGlobal.getInstance().setActionLog("QA5");
        this.activity.finish();
    }

    CreateChannelHistoryCloseListener(CreateChannelHistoryActivity activity) {
        this.activity = activity;
    }
}
