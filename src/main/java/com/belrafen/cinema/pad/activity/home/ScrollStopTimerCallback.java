package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

/**
 * Pushes the fragment's log data when the 5 s idle timer fires.
 */
class ScrollStopTimerCallback implements TimerUtil.IRxNext {
    final HomeRecyclerScrollListener2 outer;

    ScrollStopTimerCallback(HomeRecyclerScrollListener2 listener) {
        outer = listener;
    }

    @Override
    public void doNext(long number) {
        outer.fragment.pushLogData();
    }
}
