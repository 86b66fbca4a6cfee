/*
 * Dismisses the given subtitle popup when a touch lands outside its window, and consumes that
 * event. Any other touch returns false, so normal handling continues.
 */
package com.belrafen.cinema.pad.view;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {

    final SubtitlePopupWindow popupWindow;
    DismissOnTouchListener(SubtitlePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
