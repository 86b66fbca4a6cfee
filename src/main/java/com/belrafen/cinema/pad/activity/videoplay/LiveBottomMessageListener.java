/*
 * Reacts to the live screen's bottom bar: toggling bullet display, opening the channel list and
 * opening the send-message dialog. It reads and writes the activity's fields directly. Each dialog
 * is created on first use and kept in the activity, so later calls reuse it. Dismissing either
 * dialog hides the system bottom UI again.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.videoplay.view.PumpkinLiveViewBottomLayout;
import com.belrafen.cinema.pad.view.customdialog.LiveChannelDialog;
import com.belrafen.cinema.pad.view.customdialog.PvtSendBulletMessageDialog;

class LiveBottomMessageListener implements PumpkinLiveViewBottomLayout.SendMessageListener {
    final LiveActivityNewPlayer player;

    LiveBottomMessageListener(LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void messageViewIsShow(boolean show) {
        // Turning bullets off also clears every bullet already in the bullet layout. Turning them
        // on only writes the log.
        this.player.showBullets = show;
        if (!this.player.showBullets) {
            VCLogGlobal.getInstance().setActionLog("ZB3");
            this.player.bulletScreenLayout.removeAll();
        } else {
            VCLogGlobal.getInstance().setActionLog("ZB4");
        }

    }

    /**
     * Play/pause and text sending are not handled by this listener.
     */
    @Override
    public void playOrPauseClick() {
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public void showChannelList() {
        VCLogGlobal.getInstance().setActionLog("ZB6");
        // Everything set in this block happens only when the dialog is created. Later calls show
        // the existing dialog without refreshing the channel list or the channel id.
        if (this.player.channelDialog == null) {
            LiveActivityNewPlayer activity = this.player;
            activity.channelDialog = new LiveChannelDialog(this.player, activity);
            this.player.channelDialog.setOnDismissListener(new HideMenuOnDismissListener(this));
            this.player.channelDialog.setChannelData(this.player.channelList);
            this.player.channelDialog.updateChannelId(this.player.channelId);
            this.player.channelDialog.setOnChannelSelectedListener(this.player);
            // Passes true while more pages remain: page 2 of 5 gives true, page 5 of 5 gives
            // false.
            this.player.channelDialog.finishLoadMore(this.player.channelPage < this.player.totalPages);
        }

        this.player.channelDialog.show();
    }

    @Override
    public void showSendImgMessageView() {
        // Shares one dialog with showSendMessageView. Whichever runs first creates it and installs
        // the dismiss handler.
        if (this.player.sendBulletDialog == null) {
            LiveActivityNewPlayer activity = this.player;
            activity.sendBulletDialog = new PvtSendBulletMessageDialog(this.player, activity, true, this.player.fullScreen);
            this.player.sendBulletDialog.setOnDismissListener(() -> {
                // Unsent text is copied back into the bottom control layout, so the draft survives
                // closing the dialog.
                String currentText = this.player.sendBulletDialog.getCurrentText();
                if (currentText != null) {
                    this.player.stateCover.getLive_bottom_control_layout().setText(currentText);
                }

                this.player.hideBottomUIMenu();
            });
        }

        // The full-screen state is refreshed on every show because it can change after the dialog
        // was created.
        this.player.sendBulletDialog.setFullScreen(this.player.fullScreen);
        this.player.sendBulletDialog.show(this.player.playerParent, true);
    }

    @Override
    public void showSendMessageView() {
        if (this.player.sendBulletDialog == null) {
            LiveActivityNewPlayer activity = this.player;
            activity.sendBulletDialog = new PvtSendBulletMessageDialog(this.player, activity, true, this.player.fullScreen);
            this.player.sendBulletDialog.setOnDismissListener(() -> {
                String currentText = this.player.sendBulletDialog.getCurrentText();
                if (currentText != null) {
                    this.player.stateCover.getLive_bottom_control_layout().setText(currentText);
                }

                this.player.hideBottomUIMenu();
            });
        }

        this.player.sendBulletDialog.setFullScreen(this.player.fullScreen);
        // Differs from the image variant only in the false passed to show.
        this.player.sendBulletDialog.show(this.player.playerParent, false);
    }
}
