/*
 * Clears the video view's background on info code 3, MediaPlayer's
 * MEDIA_INFO_VIDEO_RENDERING_START, so the first rendered frame shows through.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.graphics.Color;
import android.media.MediaPlayer;

/**
 * 设置播放视频信息
 */
class PlayerInfoListener implements MediaPlayer.OnInfoListener
{
    private final SplendidPreviewActivity activity;

    PlayerInfoListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int category, int i1)
    {
        if (category == 3)
        {
            activity.videoView.setBackgroundColor(Color.TRANSPARENT);
        }
        return false;
    }
}
