/*
 * Reacts when the home key sends the player to the background. It always stores a server-checked
 * timestamp in shared preferences. Only when the play logger reports that the movie has started
 * does it also write a player action log that uses the current playback position.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * Home键退前台的监听
 */
class PlayActivityHomeKeyExitListener implements HomeWatcherReceiver.OnHomeKeyListener {
    final PlayActivity playActivity;

    PlayActivityHomeKeyExitListener(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override
    public void onClickHomeKey() {
        // This runs on every home press, even if playback never started, so the stored exit time
        // is always the latest press.
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());
        // Without a started movie there is no valid position, so the log is skipped. When it is
        // written, the same current position is passed for both position arguments.
        if (playActivity.playLogger.mMovieStarted) {
            //home键退出电影,使用户重新回到手机桌面
            DataUtils.savePlayerActionLog("7", 0, 0L, 0L, playActivity.playerView.getPlayer().getCurrentPosition(), playActivity.playerView.getPlayer().getCurrentPosition(), playActivity.playLogger.playLength);
        }
    }
}
