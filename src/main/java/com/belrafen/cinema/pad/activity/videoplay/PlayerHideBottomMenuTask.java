/*
 * Runnable that hides the system bottom UI on the player's playParentLayout each time it runs, so
 * it can be posted for later.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.AppUtil;

/**
 * 隐藏底部按钮UI样式
 */
class PlayerHideBottomMenuTask implements Runnable {
    final PlayActivityNewPlayer player;

    PlayerHideBottomMenuTask(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        AppUtil.hideBottomUiMenu(this.player.playParentLayout);
    }
}
