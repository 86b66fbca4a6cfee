/*
 * On the Home key, flags the activity to log on resume, then records player actions "7" and "2" in
 * that order.
 */
package com.belrafen.cinema.pad.activity.expire;

import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;

class HomeKeyListener implements HomeWatcherReceiver.OnHomeKeyListener {
    final NewExpireActivity activity;

    HomeKeyListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickHomeKey() {
        activity.needResumeLog = true;
        activity.savePlayerActionLog("7", 0);
        activity.savePlayerActionLog("2", 0);
    }
}
