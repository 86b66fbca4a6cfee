/*
 * Runnable that hides the bottom UI menu on the host activity's playParentLayout, reached through
 * a RecommendMovieListener; RecommendMovieListener.onDismiss posts it to the UI thread.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.AppUtil;

/**
 * 隐藏ui
 */

class HideUiMenuRunnable implements Runnable {
    final RecommendMovieListener recommendMovieListener;

    HideUiMenuRunnable(RecommendMovieListener recommendMovieListener) {
        this.recommendMovieListener = recommendMovieListener;
    }

    @Override
    public void run() {
        AppUtil.hideBottomUiMenu(recommendMovieListener.hostActivity.playParentLayout);
    }
}
