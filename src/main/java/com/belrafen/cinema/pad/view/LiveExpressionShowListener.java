/*
 * When a show animation ends, fixes a child's final width and left margin inside a
 * LiveExpressionView.
 */
package com.belrafen.cinema.pad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

class LiveExpressionShowListener extends AnimatorListenerAdapter {
    final View view;

    final int width;

    final LiveExpressionView liveExpressionView;

    LiveExpressionShowListener(LiveExpressionView liveExpressionView, View view, int i) {
        this.liveExpressionView = liveExpressionView;
        this.view = view;
        this.width = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The cast needs the view to sit in a LinearLayout; any other params type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.view.getLayoutParams();
        layoutParams.width = this.width;
        // Only the left margin comes from the parent's sideMarginPx; top, right and bottom are
        // reset to 0.
        layoutParams.setMargins(this.liveExpressionView.sideMarginPx, 0, 0, 0);
        // Reassigning the params applies the edits and asks for a new layout.
        this.view.setLayoutParams(layoutParams);
    }
}
