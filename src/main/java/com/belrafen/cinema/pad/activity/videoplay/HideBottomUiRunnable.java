/*
 * Runnable that reaches the PlayActivity through a RateChoiceListener and, when run, hides the
 * bottom UI menu on the player view's parent layout.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

/**
 * 隐藏ui展示
 */
class HideBottomUiRunnable implements Runnable {
    final RateChoiceListener rateChoiceListener;

    HideBottomUiRunnable(RateChoiceListener rateChoiceListener) {
        this.rateChoiceListener = rateChoiceListener;
    }

    @Override
    public void run() {
        // The player view's parent must be a ViewGroup, or this cast throws.
        AppUtil.hideBottomUiMenu((ViewGroup) rateChoiceListener.activity.playerView.getParent());
    }
}
