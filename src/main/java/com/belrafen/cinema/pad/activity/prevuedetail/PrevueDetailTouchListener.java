/*
 * Toggles play and pause of the activity's current video when a finger lifts: it pauses, shows the
 * play icon and logs status "2", or starts, hides the icon and logs status "3".
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.view.MotionEvent;
import android.view.View;

class PrevueDetailTouchListener implements View.OnTouchListener {

    final PrevueDetailActivity activity;

    PrevueDetailTouchListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // `videoView` and `playIcon` must already be set by `playVideoAt`, which attaches this
            // listener.
            if (activity.videoView.isPlaying()) {
                activity.playIcon.setVisibility(View.VISIBLE);
                activity.videoView.pause();
                activity.savePlayerActionLog("2", 0);
            } else {
                activity.videoView.start();
                activity.playIcon.setVisibility(View.GONE);
                activity.savePlayerActionLog("3", 0);
            }
        }
        // Returning true consumes every touch event, so the video view's own touch handling never
        // runs.
        return true;
    }
}
