/*
 * Toggles the preview video on a click. Pausing shows the cover at full opacity and logs action
 * "2"; starting hides the cover and logs action "3".
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.view.View;

/**
 * 点击屏幕,播放暂停
 */
class PlayPauseClickListener implements View.OnClickListener
{
    private final SplendidPreviewActivity activity;

    PlayPauseClickListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.videoView.isPlaying())
        {
            activity.coverView.setVisibility(View.VISIBLE);
            // Visibility alone would leave a cover faded to a lower alpha still invisible, so
            // alpha is animated back to 1.
            activity.coverView.animate().alpha(1).start();
            activity.videoView.pause();
            activity.savePlayerActionLog("2", 0);
        } else
        {
            activity.videoView.start();
            activity.coverView.setVisibility(View.GONE);
            activity.savePlayerActionLog("3", 0);
        }
    }
}
