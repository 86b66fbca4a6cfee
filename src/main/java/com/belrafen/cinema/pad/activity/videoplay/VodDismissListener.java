/*
 * When a dialog over VodPlayActivity closes, this listener resumes playback: it clears paused,
 * resumes and starts the ExoPlayer manager, and hides the system bottom UI on the player view's
 * parent. It does nothing if the manager or the view is null.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;
import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

class VodDismissListener implements DialogInterface.OnDismissListener {

    final VodPlayActivity activity;

    VodDismissListener(VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != activity.exoPlayerManager && null != activity.exoPlayerView) {
            activity.paused = false;
            activity.exoPlayerManager.onResume();
            activity.exoPlayerManager.onStart();
            AppUtil.hideBottomUiMenu((ViewGroup) activity.exoPlayerView.getParent());
        }
    }
}
