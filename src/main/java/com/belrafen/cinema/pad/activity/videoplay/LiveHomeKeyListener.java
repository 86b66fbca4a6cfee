/*
 * On a Home key press, stores the server-verified time in shared preferences under the exit-time
 * key. If a movie had started, it also saves a player action log with code 7, using the current
 * position for both position arguments along with the accumulated play length.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class LiveHomeKeyListener implements HomeWatcherReceiver.OnHomeKeyListener {

    final LiveActivity activity;

    LiveHomeKeyListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickHomeKey() {
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());
        if (activity.playLogger.mMovieStarted) {
            DataUtils.savePlayerActionLog("7", 0, 0L, 0L, activity.playerView.getPlayer().getCurrentPosition(),
                    activity.playerView.getPlayer().getCurrentPosition(), activity.playLogger.playLength);
        }
    }
}
