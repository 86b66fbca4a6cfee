/*
 * Keeps the elapsed-time label in step with the seek bar on every change, whether made by the user
 * or by code. The video is seeked only when the user releases the bar, to its progress in
 * milliseconds.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.widget.SeekBar;

import com.google.android.exoplayer2.util.Util;

/**
 * 进度拉动
 */
class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NewExpireActivity activity;

    ProgressSeekBarListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        //进度跟着滑动
        activity.playTimeView.setText(Util.getStringForTime(activity.formatBuilder, activity.formatter, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //准备开始拖动
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //停止拖动的时候
        int seekTo = seekBar.getProgress();
        // Seeking happens once per drag, on release, rather than on every progress step.
        if (activity.videoView != null) {
            activity.videoView.seekTo(seekTo);
        }
    }
}
