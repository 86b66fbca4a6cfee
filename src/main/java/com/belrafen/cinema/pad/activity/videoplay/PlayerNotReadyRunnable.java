/*
 * Runnable that reports a failed projection: when run, it posts MSG_PROJECTION_FAILED unless
 * MqttReceiveListener has already set isProjectionStarted.
 */
package com.belrafen.cinema.pad.activity.videoplay;

/**
 * 投屏未开始时发送消息
 *
 */

class PlayerNotReadyRunnable implements Runnable {
    final PlayActivityNewPlayer hostActivity;

    PlayerNotReadyRunnable(PlayActivityNewPlayer playActivityNewPlayer) {
        hostActivity = playActivityNewPlayer;
    }

    @Override
    public void run() {
        if (!hostActivity.isProjectionStarted) {
            hostActivity.playHandler.sendEmptyMessage(PlayActivityNewPlayer.MSG_PROJECTION_FAILED);
        }
    }
}
