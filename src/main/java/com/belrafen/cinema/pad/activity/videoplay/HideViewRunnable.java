/*
 * Runnable that hides the activity's speed tip view, reached through a RateChoiceListener; GONE
 * also removes the view from layout, not only from drawing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

/**
 * 隐藏提示
 */
class HideViewRunnable implements Runnable {
    final RateChoiceListener rateChoiceListener;

    HideViewRunnable(RateChoiceListener rateChoiceListener) {
        this.rateChoiceListener = rateChoiceListener;
    }

    @Override
    public void run() {
        rateChoiceListener.activity.speedTipView.setVisibility(View.GONE);
    }
}
