/*
 * On a Home key press in PlayActivityNewPlayer, stores the server-verified current time under
 * YOUNG_MODEL_PLAY_Exit_TIME through SPUtils. If a video player exists, it also saves a player
 * action log of type "7" with the current position and duration. The time is saved even when there
 * is no player.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class YoungModeHomeKeyListener implements HomeWatcherReceiver.OnHomeKeyListener {
    final PlayActivityNewPlayer player;

    YoungModeHomeKeyListener(PlayActivityNewPlayer playActivityNewPlayer) {
        this.player = playActivityNewPlayer;
    }

    @Override
    public void onClickHomeKey() {
        SPUtils.getInstance()
                .saveLong(
                        "YOUNG_MODEL_PLAY_Exit_TIME",
                        DateTools.getServerVerifyTimeMillis());

        if (player.videoPlayer != null) {
            // The current position fills two arguments of the log, and the three zeros are passed
            // unchanged.
            DataUtils.savePlayerActionLog(
                    "7",
                    0,
                    0,
                    0,
                    player.videoPlayer.getCurrentPosition(),
                    player.videoPlayer.getCurrentPosition(),
                    player.videoPlayer.getDuration());
        }
    }
}
