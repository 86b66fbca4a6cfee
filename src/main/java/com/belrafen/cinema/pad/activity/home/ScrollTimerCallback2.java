package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

/**
 * Runs when the row's five-second idle timer fires, pushing the home log data.
 */
class ScrollTimerCallback2 implements TimerUtil.IRxNext {
    final HomeProductScrollListener listener;

    ScrollTimerCallback2(HomeProductScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void doNext(long number) {
        listener.owner.homeFragment.pushLogData();
    }
}
