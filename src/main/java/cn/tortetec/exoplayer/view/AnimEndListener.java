/*
 * Sends the accumulated seek offset once the label's fade-in reset finishes. It then clears the
 * tap count and the interrupted flag so the next sequence starts fresh.
 */
package cn.tortetec.exoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimEndListener extends AnimatorListenerAdapter {
    final FastForWordOrBackViewNew owner;

    AnimEndListener(FastForWordOrBackViewNew owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Converts seconds to milliseconds. For example, three taps at a step of 10 give 3 * 10 *
        // 1000 = 30000, reported as -30000 on a TYPE_LEFT button.
        long delta = (owner.clickCount * owner.stepValue) * 1000L;
        long d = owner.direction == FastForWordOrBackViewNew.TYPE_LEFT ? -delta : delta;
        owner.callback.onAnimEnd(d, owner.manualMode);
        owner.clickCount = 0;
        owner.interrupted=false;
    }
}
