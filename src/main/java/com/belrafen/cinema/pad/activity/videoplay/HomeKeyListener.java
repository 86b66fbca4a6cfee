/*
 * On a Home key press, writes a player action log with code "7", but only once the movie has
 * started. The log passes the player's current position twice and the play length held by the
 * activity's play logger.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;

class HomeKeyListener implements HomeWatcherReceiver.OnHomeKeyListener {
    final VodPlayActivity activity;

    HomeKeyListener(VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickHomeKey() {

        if (this.activity.playLogger.mMovieStarted) {
            DataUtils.savePlayerActionLog(
                    "7",
                    0,
                    0,
                    0,
                    this.activity.exoPlayerView.getPlayer().getCurrentPosition(),
                    this.activity.exoPlayerView.getPlayer().getCurrentPosition(),
                    this.activity.playLogger.playLength);
        }
    }
}
