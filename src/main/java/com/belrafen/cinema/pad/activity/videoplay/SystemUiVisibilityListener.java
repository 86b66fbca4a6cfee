/*
 * Listener that calls AppUtil.hideBottomUIMenu with the player on every system UI visibility
 * change, ignoring the visibility flags passed in.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import cn.tortetec.exoplayer.utils.AppUtil;

/**
 * 系统UI变化时隐藏底部虚拟按键
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final PlayActivityNewPlayer player;

    SystemUiVisibilityListener(PlayActivityNewPlayer player) {
        this.player = player;
    }

    /**
     * 隐藏底部虚拟按键
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        AppUtil.hideBottomUIMenu(player);
    }
}
