/*
 * Runnable that hides the bottom UI menu on the parent view group of the activity's playerView;
 * the recommendation listener posts it to the UI thread.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

class HideBottomUiMenuTask implements Runnable {
    final PlayActivityRecommendMovieListener parent;

    HideBottomUiMenuTask(PlayActivityRecommendMovieListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtil.hideBottomUiMenu((ViewGroup) parent.activity.playerView.getParent());
    }
}
