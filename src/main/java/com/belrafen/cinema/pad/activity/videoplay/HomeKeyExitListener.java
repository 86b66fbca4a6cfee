/*
 * On a home-key press, records the server-verified current time under YOUNG_MODEL_PLAY_Exit_TIME.
 * If a player exists, it also writes a player action log with code "7", passing the current
 * position twice and the total duration.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 首页按键盘监听处理
 */
class HomeKeyExitListener implements HomeWatcherReceiver.OnHomeKeyListener {
    final LiveActivityNewPlayer player;

    HomeKeyExitListener(LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onClickHomeKey() {
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());
        // With no player yet, only the time is saved.
        if (this.player.player != null) {
            DataUtils.savePlayerActionLog("7", 0, 0L, 0L, this.player.player.getCurrentPosition(), this.player.player.getCurrentPosition(), this.player.player.getDuration());
        }

    }
}
