/*
 * Runnable that, when run, passes the parent of the activity's player view to
 * AppUtil.hideBottomUiMenu, hiding the bottom UI menu around the player.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

/**
 * 隐藏ui
 */

class HideActivityUiRunnable implements Runnable {
    final PlayActivity activity;

    HideActivityUiRunnable(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void run() {
        AppUtil.hideBottomUiMenu((ViewGroup) activity.playerView.getParent());

    }
}
