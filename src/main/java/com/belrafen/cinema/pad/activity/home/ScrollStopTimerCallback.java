/*
 * Timer callback of HomeFragmentPreviewScrollListener: when the 5 s rest timer fires, it pushes
 * the fragment's log data.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

class ScrollStopTimerCallback implements TimerUtil.IRxNext {
    final HomeFragmentPreviewScrollListener outer;

    ScrollStopTimerCallback(HomeFragmentPreviewScrollListener listener) {
        outer = listener;
    }

    @Override
    public void doNext(long number) {
        outer.fragment.pushLogData();
    }
}
