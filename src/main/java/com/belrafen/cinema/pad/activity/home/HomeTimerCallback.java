/*
 * Timer callback that ignores the tick value and calls the activity's pushLogData each time it
 * fires.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeTimerCallback implements TimerUtil.IRxNext {
    final YoungModelHomeActivity activity;

    HomeTimerCallback(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doNext(long ignore) {
        this.activity.pushLogData();
    }
}
