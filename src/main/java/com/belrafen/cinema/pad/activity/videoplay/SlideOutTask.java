/*
 * Self-reposting timer for VodPlayActivity's text tip. Each run before pendingCount reaches 8 adds
 * one to the count and schedules itself again after 1000 ms; the next run slides the tip off
 * screen over 1500 ms.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.animation.ObjectAnimator;

import com.belrafen.vcinemalibrary.utils.ScreenUtils;

class SlideOutTask implements Runnable {
    final VodPlayActivity activity;

    SlideOutTask(VodPlayActivity vodPlayActivity) {
        this.activity = vodPlayActivity;
    }

    @Override
    public void run() {
        if (this.activity.pendingCount < 8) {
            this.activity.pendingCount++;
            this.activity.activityHandler.postDelayed(this, 1000);
            return;
        }
        // The distance is four fifths of the longer screen side, so 1920x1200 gives 1920*4/5 =
        // 1536 px in either orientation, using integer division.
        int screenWidth = (ScreenUtils.getScreenWidth(this.activity) * 4) / 5;
        if (ScreenUtils.getScreenWidth(this.activity) < ScreenUtils.getScreenHeight(this.activity)) {
            screenWidth = (ScreenUtils.getScreenHeight(this.activity) * 4) / 5;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.activity.vodTipText, "translationX", new float[]{0.0f, (float) screenWidth});
        ofFloat.setDuration(1500);
        ofFloat.start();
        ofFloat.addListener(new TipSlideOutListener(this));
    }
}
