/*
 * Turns gestures on the player into actions: a double tap toggles play and pause, and a confirmed
 * single tap toggles the bottom bar and restarts its delayed message.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final NewExpireActivity activity;

    GestureListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector only goes on to report single and double taps for a gesture whose onDown
        // returned true.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        activity.togglePlayPause();
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.bottomLayout.setVisibility(activity.bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Removing before resending leaves a single pending 100010 message, due five seconds after
        // the latest tap.
        activity.messageHandler.removeMessages(100010);
        activity.messageHandler.sendEmptyMessageDelayed(100010, 5000);
        return super.onSingleTapConfirmed(e);
    }
}
