/*
 * Sets the HdrBottomControlLinearLayout to VISIBLE when its show animation starts, so further show
 * calls return early. It clears the animation at the end so hide is accepted again.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.view.View;
import android.view.animation.Animation;

class HdrBottomShowListener implements Animation.AnimationListener {

    final HdrBottomControlLinearLayout layout;

    HdrBottomShowListener(HdrBottomControlLinearLayout l) {
        layout = l;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
