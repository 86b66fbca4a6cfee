/*
 * Handles the end of the icon's forward rotation. A cancel marks the sequence interrupted. A
 * normal end starts the return rotation, advances the count through step and restores the normal
 * icon.
 */
package cn.tortetec.exoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.core.content.ContextCompat;

class RotateEndListener extends AnimatorListenerAdapter {
    final FastForWordOrBackViewNew owner;
    final float startRotation;

    RotateEndListener(FastForWordOrBackViewNew owner, float startRotation) {
        this.owner = owner;
        this.startRotation = startRotation;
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
        // startRotation is the angle the forward rotation ended at, so the return rotation runs
        // from there back to 0.
        owner.resetRotate(startRotation);
        owner.step();
        if (owner.getContext() != null) {
            owner.iconView.setImageDrawable(ContextCompat.getDrawable(owner.getContext(), owner.iconRes));
        }
    }
}
