/*
 * Marks the sequence as cancelled and interrupted when a new trigger cuts short the icon's return
 * rotation. The next step then holds the label in place instead of sliding it in.
 */
package cn.tortetec.exoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetRotateListener extends AnimatorListenerAdapter {
    final FastForWordOrBackViewNew owner;

    ResetRotateListener(FastForWordOrBackViewNew owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.cancelled = true;
        owner.interrupted = true;
    }
}
