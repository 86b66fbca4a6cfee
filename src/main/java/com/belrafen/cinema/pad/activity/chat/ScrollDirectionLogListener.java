/*
 * Writes an action log entry for each horizontal direction callback from DirectionScrollListener,
 * with a separate action code per direction; other callbacks keep the superclass behavior.
 */
package com.belrafen.cinema.pad.activity.chat;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.pager.DirectionScrollListener;

final class ScrollDirectionLogListener extends DirectionScrollListener {
    final PvtLiveChatFragment fragment;

    ScrollDirectionLogListener(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollLeftFromRight() {
        VCLogGlobal.getInstance().setActionLog("FY54");
    }

    @Override
    public void onScrollRightFromLeft() {
        VCLogGlobal.getInstance().setActionLog("FY53");
    }
}
