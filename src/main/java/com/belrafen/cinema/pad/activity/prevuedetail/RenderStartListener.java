/*
 * Makes the videoView background transparent once the first video frame starts rendering, so the
 * background no longer covers the picture; other info events are ignored.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.graphics.Color;
import android.media.MediaPlayer;

/**
 * 视频开始渲染
 * 开始渲染后，将视频的背景更改为透明
 */
class RenderStartListener implements MediaPlayer.OnInfoListener {
    final PrevueDetailActivity activity;

    RenderStartListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //隐藏封面
            activity.videoView.setBackgroundColor(Color.TRANSPARENT);
        }
        return false;
    }
}
