package com.belrafen.base.player.touch;

import android.view.MotionEvent;

/**
 * Implemented by receivers that want the gestures made on the video.
 */
public interface OnTouchGestureListener {

    void onSingleTapUp(MotionEvent event);

    void onSingleTapConfirm(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    /**
     * firstEvent is the down event that began the scroll.
     */
    void onScroll(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX, float distanceY);

    void onLongPress(MotionEvent event);

    void onDown(MotionEvent event);

    /**
     * The finger left the screen, or the gesture was cancelled.
     */
    void onEndGesture();
}
