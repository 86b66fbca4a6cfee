/*
 * Handles the live player cover's events: lock toggling, taps on the video, entering and leaving
 * full screen, bullet toggling, refresh, and battery and time updates. Taps and lock changes show
 * or hide the cover's top and bottom bars and the lock hint. Each such change re-arms either the
 * activity's message 8, delayed 8000 ms, or its control-dismiss timer. Tap areas are measured
 * against screenHeight in full screen and against smallWidth and smallHeight otherwise.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.MotionEvent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.player.cover.LiveStateCover;

class LivePlayerStatusListener implements LiveStateCover.PlayerStatusListener {
    final LiveActivityNewPlayer player;

    LivePlayerStatusListener(LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void changeLockingStatus(boolean locked) {
        if (locked) {
            VCLogGlobal.getInstance().setActionLog("FYU15");
            this.player.stateCover.getLayout_top().hide();
            this.player.stateCover.getLayout_bottom().hide();
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.player.stateCover.getText_locking().setVisibility(0);
            // Removing first keeps a single pending message 8, so each lock restarts the 8-second
            // delay.
            this.player.messageHandler.removeMessages(8);
            this.player.messageHandler.sendEmptyMessageDelayed(8, 8000L);
        } else {
            VCLogGlobal.getInstance().setActionLog("FYU14");
            this.player.stateCover.getLayout_top().show();
            this.player.stateCover.getLayout_bottom().show();
            this.player.stateCover.getText_locking().setVisibility(8);
            this.player.startDismissControlViewTimer();
        }

    }

    @Override
    public void clickFullScreen() {
        VCLogGlobal.getInstance().setActionLog("ZB8", this.player.channelId + "");
        this.player.setFullScreen(true);
    }

    @Override
    public void clickScreen(MotionEvent event) {
        if (this.player.stateCover.isLocking()) {
            // While locked, a tap only toggles the lock hint. Showing the hint re-arms the delayed
            // message.
            if (this.player.stateCover.getText_locking().getVisibility() == 0) {
                this.player.stateCover.getText_locking().setVisibility(8);
            } else {
                this.player.stateCover.getText_locking().setVisibility(0);
                this.player.messageHandler.removeMessages(8);
                this.player.messageHandler.sendEmptyMessageDelayed(8, 8000L);
            }

        } else {
            if (this.player.fullScreen) {
                if (this.player.stateCover.getLayout_top().isShowing() || this.player.stateCover.getLayout_bottom().isShowing()) {
                    // Only a tap between the two bars hides them. With a 100 px top bar, a 150 px
                    // bottom bar and screenHeight 1200, y=500 hides both, while y=80 or y=1100
                    // does nothing.
                    if (event.getY() > this.player.stateCover.getLayout_top().getHeight() && event.getY() < this.player.screenHeight - this.player.stateCover.getLayout_bottom().getHeight()) {
                        this.player.stateCover.getLayout_top().hide();
                        this.player.stateCover.getLayout_bottom().hide();
                        this.player.hideKeyboard(this.player.stateCover.getLayout_bottom());
                    }

                    return;
                }

                // Reached only when both bars are hidden: any full-screen tap shows them and
                // starts the dismiss timer.
                this.player.stateCover.getLayout_top().show();
                this.player.stateCover.getLayout_bottom().show();
                this.player.startDismissControlViewTimer();
            } else {
                if (this.player.stateCover.getLayout_top().isShowing() || this.player.stateCover.getLayout_bottom().isShowing()) {
                    if (event.getX() > 0.0F && event.getX() < this.player.smallWidth) {
                        // In the small player, the upper limit also adds liveTopLayout's height,
                        // and the keyboard is not hidden.
                        if (event.getY() > this.player.stateCover.getLayout_top().getHeight() + this.player.liveTopLayout.getHeight() && event.getY() < this.player.smallHeight - this.player.stateCover.getLayout_bottom().getHeight()) {
                            this.player.stateCover.getLayout_top().hide();
                            this.player.stateCover.getLayout_bottom().hide();
                        }

                        return;
                    }

                    return;
                }

                // Taps outside the small player's bounds neither show nor hide the bars.
                if (event.getX() <= 0.0F || event.getX() >= this.player.smallWidth || event.getY() <= 0.0F || event.getY() >= this.player.smallHeight) {
                    return;
                }

                this.player.stateCover.getLayout_top().show();
                this.player.stateCover.getLayout_bottom().show();
                this.player.startDismissControlViewTimer();
            }

        }
    }

    @Override
    public void messageViewIsShow(boolean show) {
        // Same handling as the bottom layout's bullet toggle: hiding clears every bullet on
        // screen.
        this.player.showBullets = show;
        if (!this.player.showBullets) {
            VCLogGlobal.getInstance().setActionLog("ZB3");
            this.player.bulletScreenLayout.removeAll();
        } else {
            VCLogGlobal.getInstance().setActionLog("ZB4");
        }

    }

    @Override
    public void onBack() {
        // Back first leaves full screen. Only from the small player does it close the activity.
        if (this.player.fullScreen) {
            this.player.setFullScreen(false);
        } else {
            VCLogGlobal.getInstance().setActionLog("ZB1");
            this.player.finish();
        }

    }

    @Override
    public void refreshMovie() {
        // The log code depends on the cover's own isFullScreen flag, not on the activity's
        // fullScreen field.
        VCLogGlobal.getInstance().setActionLog(this.player.stateCover.isFullScreen ? "FYU2" : "FYU1");
        this.player.isTopActivity(this.player.channelId);
    }

    @Override
    public void setBatterText(String text) {
        this.player.batteryText.setText(text);
    }

    @Override
    public void setBatteryImage(int resId) {
        this.player.batteryImage.setImageResource(resId);
    }

    @Override
    public void setTime(String time) {
        this.player.dateText.setText(time);
    }
}
