/*
 * Runs when the five-second idle timer set by HomeProductScrollListener fires, and has the home
 * fragment push its collected log data.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeProductScrollTimerCallback implements TimerUtil.IRxNext {
    final HomeProductScrollListener listener;

    HomeProductScrollTimerCallback(HomeProductScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void doNext(long number) {
        listener.owner.homeFragment.pushLogData();
    }
}
