/*
 * Runnable posted when the projection dialog's back key is pressed: it resumes the local player
 * only if one exists and no projection is running, then hides the bottom UI menu in either case.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.AppUtil;

/**
 * 恢复播放
 */

class ResumePlayerRunnable implements Runnable {
    final ProjectionClickListener projectionClickListener;

    ResumePlayerRunnable(ProjectionClickListener projectionClickListener) {
        this.projectionClickListener = projectionClickListener;
    }

    @Override
    public void run() {
        if (projectionClickListener.hostActivity.videoPlayer != null && !projectionClickListener.hostActivity.isProjecting) {
            projectionClickListener.hostActivity.videoPlayer.resume();
        }
        AppUtil.hideBottomUiMenu(projectionClickListener.hostActivity.playParentLayout);
    }
}
