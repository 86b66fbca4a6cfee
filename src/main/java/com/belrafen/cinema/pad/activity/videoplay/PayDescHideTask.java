/*
 * Hides the pay description after a delay. The task reposts itself on playHandler every second,
 * adding one to payDescSeconds until the count reaches PumpkinAppGlobal.payDescShowTime, and then
 * hides playDescView.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

class PayDescHideTask implements Runnable {
    final com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer player;

    PayDescHideTask(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // For example, with payDescShowTime 5 and the counter starting at 0, the runs at 0 to 4
        // each repost, and the sixth run hides the view about five seconds later.
        if (player.payDescSeconds < PumpkinAppGlobal.payDescShowTime) {//需要继续进行计时
            player.payDescSeconds++;
            player.playHandler.postDelayed(this, 1000L);
        } else {
            player.playDescView.setVisibility(View.GONE);
        }
    }
}
