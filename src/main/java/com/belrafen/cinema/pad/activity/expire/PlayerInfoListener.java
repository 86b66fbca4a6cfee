/*
 * Makes the video view's background transparent once the first video frame has rendered. It
 * returns false for every info event, so none is reported as handled.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.graphics.Color;
import android.media.MediaPlayer;

/**
 * 播放相关信息
 */
class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    final NewExpireActivity activity;

    PlayerInfoListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what ==  MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            activity.videoView.setBackgroundColor(Color.TRANSPARENT);
        }
        return false;
    }
}
