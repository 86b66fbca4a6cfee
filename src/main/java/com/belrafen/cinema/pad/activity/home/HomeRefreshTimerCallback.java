/*
 * Timer callback that calls pushLogData on the HomeFragment held in the pushLog field when it
 * fires.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeRefreshTimerCallback implements TimerUtil.IRxNext  {

    final HomeFragment pushLog;

    HomeRefreshTimerCallback(HomeFragment fragment) {
        pushLog = fragment;
    }

    @Override
    public void doNext(long number) {
        pushLog.pushLogData();
    }
}
