/*
 * Sets the SwipeMenuView intercepted flag to false when the animation it is attached to ends,
 * including after a cancel.
 */
package com.belrafen.cinema.pad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeMenuCloseListener extends AnimatorListenerAdapter {
    final SwipeMenuView swipeMenuView;

    SwipeMenuCloseListener(SwipeMenuView swipeMenuView) {
        this.swipeMenuView = swipeMenuView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The flag changes only at the end, so it keeps its old value while the animation runs.
        this.swipeMenuView.intercepted = false;
    }
}
