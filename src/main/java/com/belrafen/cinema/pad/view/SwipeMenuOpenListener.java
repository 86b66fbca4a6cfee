/*
 * Sets the SwipeMenuView intercepted flag to true when the animation it is attached to ends,
 * including after a cancel.
 */
package com.belrafen.cinema.pad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeMenuOpenListener extends AnimatorListenerAdapter {
    final SwipeMenuView swipeMenuView;

    SwipeMenuOpenListener(SwipeMenuView swipeMenuView) {
        this.swipeMenuView = swipeMenuView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The flag changes only at the end, so it keeps its old value while the animation runs.
        this.swipeMenuView.intercepted = true;
    }
}
