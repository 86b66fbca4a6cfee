/*
 * Keeps VodPlayActivity's two tip views in step with the player controls, using pendingCount
 * (advanced once a second by SlideOutTask) to choose between the text tip and the tip button.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControlView;

class ControlVisibilityListener implements ExoPlayerControlView.VisibilityListener {
    final VodPlayActivity activity;

    ControlVisibilityListener(VodPlayActivity vodPlayActivity) {
        this.activity = vodPlayActivity;
    }

    @Override
    public void onVisibilityChange(int i) {
        // 0 is View.VISIBLE: while the controls are shown, pendingFlag is set and both tips are
        // hidden (8 is View.GONE).
        if (i == 0) {
            this.activity.pendingFlag = true;
            if (!(this.activity.vodTipText == null || this.activity.playTipButton == null)) {
                this.activity.vodTipText.setVisibility(8);
                this.activity.playTipButton.setVisibility(8);
            }
        } else {
            this.activity.pendingFlag = false;
            // Before the eighth tick, e.g. pendingCount 3, the text tip comes back; from 8 on, the
            // button replaces it.
            if (this.activity.pendingCount < 8) {
                this.activity.vodTipText.setVisibility(0);
                this.activity.playTipButton.setVisibility(8);
                return;
            }
            this.activity.vodTipText.setVisibility(8);
            this.activity.playTipButton.setVisibility(0);
        }
    }
}
