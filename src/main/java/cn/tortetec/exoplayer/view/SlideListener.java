/*
 * Links the label slide to the fade-out. Starting clears cancelled, and a cancel sets cancelled
 * and interrupted. At the end, the fade-out starts only if no cancel happened in between, so a tap
 * during the slide keeps the label visible.
 */
package cn.tortetec.exoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideListener extends AnimatorListenerAdapter {
    final FastForWordOrBackViewNew owner;
    SlideListener(FastForWordOrBackViewNew owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.cancelled = true;
        owner.interrupted = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!owner.cancelled) {
            owner.getmAnimTextOutsideHide().start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.cancelled = false;
    }
}
