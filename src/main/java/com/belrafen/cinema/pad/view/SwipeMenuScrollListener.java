/*
 * Scrolls a SwipeMenuView horizontally to each animated value, keeping the vertical scroll at 0.
 */
package com.belrafen.cinema.pad.view;

import android.animation.ValueAnimator;

class SwipeMenuScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuView swipeMenuView;

    SwipeMenuScrollListener(SwipeMenuView swipeMenuView) {
        this.swipeMenuView = swipeMenuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other type
        // fails the cast.
        this.swipeMenuView.scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
    }
}
