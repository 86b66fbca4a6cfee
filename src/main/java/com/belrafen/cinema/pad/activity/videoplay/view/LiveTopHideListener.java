/*
 * Sets the LiveTopControlRelativeLayout to GONE when its hide animation starts, so isShowing is
 * false at once. It clears the animation at the end so the next hide passes its null check.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.view.View;
import android.view.animation.Animation;

class LiveTopHideListener implements Animation.AnimationListener {

    final LiveTopControlRelativeLayout layout;

    LiveTopHideListener(LiveTopControlRelativeLayout l) {
        layout = l;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
