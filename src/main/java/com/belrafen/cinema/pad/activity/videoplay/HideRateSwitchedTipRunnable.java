/*
 * Runnable that sets the activity's tipsTextView to GONE, which also frees the space it held in
 * the layout.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

class HideRateSwitchedTipRunnable implements Runnable {
    final RateBufferEndListener parent;

    HideRateSwitchedTipRunnable(RateBufferEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.tipsTextView.setVisibility(View.GONE);
    }
}
