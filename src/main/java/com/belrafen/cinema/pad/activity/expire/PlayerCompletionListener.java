/*
 * Loops the trailer. On completion it logs action "8", marks the activity ready, starts the same
 * MediaPlayer again from the beginning and logs action "0".
 */
package com.belrafen.cinema.pad.activity.expire;

import android.media.MediaPlayer;

/**
 * 当前预告播放完毕，重新播放
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final NewExpireActivity activity;

    PlayerCompletionListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.savePlayerActionLog("8", 0);
        activity.isReady = true;
        mp.start();
        activity.savePlayerActionLog("0", 0);
    }
}
