/*
 * Loops the preview: on completion it logs action "8", marks the activity ready, restarts the same
 * player and logs action "0".
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.media.MediaPlayer;

/**
 * 设置视频播放完成后
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener
{
    private final SplendidPreviewActivity activity;

    PlayerCompletionListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        activity.savePlayerActionLog("8", 0);
        // PreviewViewPagerListener.onPageRelease reads isReady to decide whether to log action
        // "9".
        activity.isReady = true;
        mediaPlayer.start();
        activity.savePlayerActionLog("0", 0);
    }
}
