package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

/**
 * Fires from the timer HomeScrollListener starts once scrolling stops, and pushes the home log data.
 */
class HomeScrollTimerCallback implements TimerUtil.IRxNext {
    final HomeScrollListener scrollListener;

    HomeScrollTimerCallback(HomeScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void doNext(long ignore) {
        this.scrollListener.activity.pushLogData();
    }
}
