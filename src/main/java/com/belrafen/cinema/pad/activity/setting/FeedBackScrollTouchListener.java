/*
 * On every touch it calls fullScroll on the activity's contentScroll. Returning false leaves the
 * event unconsumed, so the touched view still handles it normally.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.view.MotionEvent;
import android.view.View;

class FeedBackScrollTouchListener implements View.OnTouchListener {
    final FeedBackActivity activity;

    FeedBackScrollTouchListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        this.activity.contentScroll.fullScroll(130);
        return false;
    }
}
