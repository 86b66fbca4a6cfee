/*
 * Runnable that hides the bottom UI menu on the activity's playParentLayout, reaching the activity
 * through its PlayerStatusHandler parent.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.AppUtil;

class PlaySpeedHideBottomMenuTask implements Runnable {
    final PlayerStatusHandler parent;

    PlaySpeedHideBottomMenuTask(PlayerStatusHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtil.hideBottomUiMenu(parent.activity.playParentLayout);
    }
}
