/*
 * Sets the HdrTopControlRelativeLayout to GONE when its hide animation starts, so isShowing is
 * false at once. It clears the animation at the end so the next hide is not blocked.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.view.View;
import android.view.animation.Animation;

class HdrTopHideListener implements Animation.AnimationListener {

    final HdrTopControlRelativeLayout layout;

    HdrTopHideListener(HdrTopControlRelativeLayout l) {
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
