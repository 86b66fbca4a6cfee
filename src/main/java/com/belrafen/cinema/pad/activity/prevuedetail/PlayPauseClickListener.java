/*
 * Toggles the trailer on each click, choosing the branch from videoView.isPlaying() at that
 * moment. Pausing makes playIcon visible, animates it back to full opacity and logs "2". Resuming
 * starts playback, hides the icon and logs "3".
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.view.View;

/**
 * 如果正在播放，那么点击暂停，将播放图标 标示出来
 * 如果没有播放，点击继续播放，将播放图标 隐藏
 */
class PlayPauseClickListener implements View.OnClickListener {
    final PrevueDetailActivity activity;

    PlayPauseClickListener(PrevueDetailActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {
        //如果正在播放，那么点击暂停，将播放图标 标示出来
        if (activity.videoView.isPlaying()) {
            activity.playIcon.setVisibility(View.VISIBLE);
            activity.playIcon.animate().alpha(1.0f).start();
            activity.videoView.pause();
            //此时播放时间没有变化说明播放停止
            activity.savePlayerActionLog("2", 0);
        } else {
            activity.videoView.start();
            //如果没有播放，点击继续播放，将播放图标 隐藏
            activity.playIcon.setVisibility(View.GONE);
            activity.savePlayerActionLog("3", 0);
        }
    }
}
