/*
 * Runnable bound to the player activity whose run does nothing when it is posted.
 */
package com.belrafen.cinema.pad.activity.videoplay;

class PlayerNoopRunnable implements Runnable {
    final PlayActivityNewPlayer player;

    PlayerNoopRunnable(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
    }
}
