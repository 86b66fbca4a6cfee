/*
 * Removes one child view from a LiveExpressionView once its animation ends, so the view stays on
 * screen for the whole animation.
 */
package com.belrafen.cinema.pad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LiveExpressionRemoveListener extends AnimatorListenerAdapter {
    final View view;

    final LiveExpressionView liveExpressionView;

    LiveExpressionRemoveListener(LiveExpressionView liveExpressionView, View view) {
        this.liveExpressionView = liveExpressionView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // A cancelled animator also reaches onAnimationEnd, so the view is removed in that case
        // too.
        this.liveExpressionView.removeView(this.view);
    }
}
