/*
 * Writes current position and duration, each formatted by AppUtils.stringForTime and joined by " /
 * ", into the activity's progressText on every update ExoPlayerView reports.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;

import com.belrafen.cinema.pad.utils.AppUtils;

class ProgressTextListener implements ExoPlayerView.ProgressUpdateListener {
    final LiveActivity activity;

    ProgressTextListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(long currentPosition, long duration) {

        activity.progressText.setText(AppUtils.stringForTime(currentPosition) + " / " + AppUtils.stringForTime(duration));
    }
}
