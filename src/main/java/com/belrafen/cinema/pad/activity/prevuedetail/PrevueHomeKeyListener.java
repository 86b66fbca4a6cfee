/*
 * On a home key press, sets the activity's shouldLogResume flag, then writes two player action log
 * entries, first with code "7" and then with "2", each with 0 as the second argument.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;

/**
 * HomeWatcherReceiver 按下 home 键
 */
class PrevueHomeKeyListener implements HomeWatcherReceiver.OnHomeKeyListener {
    final PrevueDetailActivity activity;

    PrevueHomeKeyListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickHomeKey() {
        //暂停播放
        activity.shouldLogResume = true;
        //结束播放
        activity.savePlayerActionLog("7", 0);
        //暂停
        activity.savePlayerActionLog("2", 0);
    }

}
