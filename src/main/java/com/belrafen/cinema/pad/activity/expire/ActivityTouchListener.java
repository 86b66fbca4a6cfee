/*
 * Forwards every touch on its view to the activity's gesture detector, and reports the detector's
 * result as whether the touch was consumed.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.MotionEvent;
import android.view.View;

/**
 * 单击，双击播放图标，触摸到屏幕，并分析
 */
class ActivityTouchListener implements View.OnTouchListener {
    final NewExpireActivity activity;

    ActivityTouchListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
