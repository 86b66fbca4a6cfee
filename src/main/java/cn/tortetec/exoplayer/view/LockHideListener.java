/*
 * Hides the owner as soon as its hide animation starts. It clears the animation at the end so that
 * hide's getAnimation() check passes again.
 */
package cn.tortetec.exoplayer.view;

import android.view.View;
import android.view.animation.Animation;

class LockHideListener implements Animation.AnimationListener {
    final LockScreenAnimView owner;
    LockHideListener(LockScreenAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
