/*
 * Makes the owner visible as its show animation starts. It clears the animation at the end so that
 * hide's getAnimation() check can pass later.
 */
package cn.tortetec.exoplayer.view;

import android.view.View;
import android.view.animation.Animation;

class LockShowListener implements Animation.AnimationListener {
    final LockScreenAnimView owner;
    LockShowListener(LockScreenAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
