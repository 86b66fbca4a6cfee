/*
 * Runnable that passes View.GONE as the tip status of the player's status cover; the cover must
 * exist when it runs.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

class HideTipRunnable implements Runnable {
    final PlayActivityNewPlayer player;

    HideTipRunnable(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.statusCover.setTipStatus(View.GONE);
    }
}
