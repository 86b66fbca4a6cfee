/*
 * Resumes VodPlayActivity playback when a dialog is dismissed. If both the player manager and the
 * view exist, paused is cleared, onResume and onStart are called in that order, and the bottom UI
 * of the view's parent is hidden. Otherwise nothing happens.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;
import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

// dialog消失后的回调
class VodPayDismissListener implements DialogInterface.OnDismissListener {
    final com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity activity;

    VodPayDismissListener(com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.exoPlayerManager != null && activity.exoPlayerView != null) {
            activity.paused = false;
            activity.exoPlayerManager.onResume();
            activity.exoPlayerManager.onStart();
            AppUtil.hideBottomUiMenu((ViewGroup) activity.exoPlayerView.getParent());
        }
    }
}
