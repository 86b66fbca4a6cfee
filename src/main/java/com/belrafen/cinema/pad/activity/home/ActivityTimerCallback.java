/*
 * Timer callback armed by ColumnScrollListener when a column comes to rest; when it fires, it
 * pushes the owning activity's log data.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

class ActivityTimerCallback implements TimerUtil.IRxNext {
    final ColumnScrollListener outer;

    ActivityTimerCallback(ColumnScrollListener listener) {
        outer = listener;
    }

    @Override
    public void doNext(long number) {
        this.outer.adapter.activity.pushLogData();
    }
}
