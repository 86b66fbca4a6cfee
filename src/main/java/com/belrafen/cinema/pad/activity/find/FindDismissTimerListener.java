/*
 * Timer callback that closes the owning FindFragment's progress dialog on each tick it receives;
 * the tick number is ignored.
 */
package com.belrafen.cinema.pad.activity.find;

import com.belrafen.cinema.pad.utils.TimerUtil;

class FindDismissTimerListener implements TimerUtil.IRxNext {
    final FindFragment fragment;

    FindDismissTimerListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doNext(long number) {
        fragment.dismissProgressDialog();
    }

}
