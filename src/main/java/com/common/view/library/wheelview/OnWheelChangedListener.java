package com.common.view.library.wheelview;

/**
 * Called each time the current item of a WheelView changes, while it scrolls too.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
