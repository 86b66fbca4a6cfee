/*
 * Runnable that hides the system bottom UI on the player's playParentLayout, reaching the activity
 * through its RateChoiceHandler owner.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.AppUtil;

class RateChoiceHideBottomMenuTask implements Runnable {

    final RateChoiceHandler owner;

    RateChoiceHideBottomMenuTask(RateChoiceHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtil.hideBottomUiMenu(owner.player.playParentLayout);
    }
}
