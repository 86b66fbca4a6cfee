/*
 * Hides the live player's bottom navigation bar again each time the system UI visibility changes,
 * whatever the new visibility value is.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import cn.tortetec.exoplayer.utils.AppUtil;

class LiveUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final LiveActivityNewPlayer player;

    LiveUiVisibilityListener(LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {//在此时应该做一次，底部虚拟按键的隐藏效果的控制
        AppUtil.hideBottomUIMenu(player);
    }
}
