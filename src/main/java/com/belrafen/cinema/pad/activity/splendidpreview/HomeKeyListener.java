/*
 * On a Home key press, sets the activity's pendingResumeLog flag and records player actions "7"
 * then "2".
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;

/**
 * 按下HOME键
 */
class HomeKeyListener implements HomeWatcherReceiver.OnHomeKeyListener
{
    private final SplendidPreviewActivity activity;

    HomeKeyListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClickHomeKey()
    {
        activity.pendingResumeLog = true;
        activity.savePlayerActionLog("7", 0);
        activity.savePlayerActionLog("2", 0);
    }
}
