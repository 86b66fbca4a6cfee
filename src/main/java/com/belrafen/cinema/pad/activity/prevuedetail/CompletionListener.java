/*
 * Loops the trailer: on completion it logs code "8", sets the activity's hasLoadedPrevue flag,
 * restarts the same player with start() and logs code "0".
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.media.MediaPlayer;

/**
 * 播放完成事件，当视频播放完成的时候触发的事件
 * 重新播放
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    final PrevueDetailActivity activity;


    CompletionListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.savePlayerActionLog("8", 0);
        activity.hasLoadedPrevue = true;
        mp.start();
        activity.savePlayerActionLog("0", 0);
    }

}
