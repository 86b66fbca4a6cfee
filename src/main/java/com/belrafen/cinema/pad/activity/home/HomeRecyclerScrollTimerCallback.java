/*
 * Keeps the scroll listener only to reach its activity. doNext ignores the tick value and calls
 * pushLogData on that activity.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

/**
 * Log push that HomeRecyclerScrollListener schedules five seconds after scrolling stops.
 */
class HomeRecyclerScrollTimerCallback implements TimerUtil.IRxNext {
    final HomeRecyclerScrollListener scrollListener;

    HomeRecyclerScrollTimerCallback(HomeRecyclerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void doNext(long ignore) {
        this.scrollListener.activity.pushLogData();
    }
}
