/*
 * Hides the tip text once its slide-out animation ends, reaching the activity through the
 * SlideOutTask that created this listener.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 提示滑出屏幕后隐藏
 */
class TipSlideOutListener extends AnimatorListenerAdapter {
    final SlideOutTask task;

    TipSlideOutListener(SlideOutTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        task.activity.vodTipText.setVisibility(View.GONE);
    }
}
