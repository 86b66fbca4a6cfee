/*
 * Toggles the preview video when a touch is lifted. Cover handling and action logging match
 * PlayPauseClickListener, without the alpha animation.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击屏幕,播放暂停
 */
class PlayPauseTouchListener implements View.OnTouchListener
{
    private final SplendidPreviewActivity activity;

    PlayPauseTouchListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Only ACTION_UP toggles, so one tap switches once rather than on both down and up.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP)
        {
            if (activity.videoView.isPlaying())
            {
                activity.coverView.setVisibility(View.VISIBLE);
                activity.videoView.pause();
                activity.savePlayerActionLog("2", 0);
            } else
            {
                activity.videoView.start();
                activity.coverView.setVisibility(View.GONE);
                activity.savePlayerActionLog("3", 0);
            }
        }
        // Returning true consumes every touch event, including DOWN and MOVE. The view's own click
        // handling therefore never runs.
        return true;
    }
}
