/*
 * Runnable that hands the parent ViewGroup of the play-list listener's player view to
 * AppUtil.hideBottomUiMenu; the listener posts it to the UI thread when its dialog is dismissed.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

// 隐藏底部虚拟键
class HideBottomMenuRunnable implements Runnable {
    final PlayActivityPlayListClickListener listener;

    HideBottomMenuRunnable(PlayActivityPlayListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppUtil.hideBottomUiMenu((ViewGroup) listener.activity.playerView.getParent());
    }
}
