/*
 * Timer callback of HomeFragmentScrollListener: when the 5 s rest timer fires, it pushes the
 * fragment's log data.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.utils.TimerUtil;

class ScrollTimerCallback implements TimerUtil.IRxNext  {

    final HomeFragmentScrollListener home;

    ScrollTimerCallback(HomeFragmentScrollListener listener) {
        home = listener;
    }


    @Override
    public void doNext(long number) {
        home.fragment.pushLogData();
    }
}
