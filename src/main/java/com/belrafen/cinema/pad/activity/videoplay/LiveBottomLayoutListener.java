/*
 * Handles the live screen's bottom-bar events by reading and writing fields of the shared
 * LiveActivity. It builds the bullet-message and channel dialogs on first use and reuses them
 * afterwards. It also switches bullet display on or off and records action logs.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.videoplay.view.PumpkinLiveViewBottomLayout;
import com.belrafen.cinema.pad.view.customdialog.LiveChannelDialog;
import com.belrafen.cinema.pad.view.customdialog.SendBulletMessageDialog;

/**
 * 底部布局.
 */
class LiveBottomLayoutListener implements PumpkinLiveViewBottomLayout.SendMessageListener {

    final LiveActivity activity;

    LiveBottomLayoutListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showSendMessageView() {
        // The dialog is created only on first use, so its dismiss listener is attached once and
        // later calls show the same instance.
        if (activity.sendBulletDialog == null) {
            activity.sendBulletDialog = new SendBulletMessageDialog(activity, activity);
            activity.sendBulletDialog.setOnDismissListener(dialog -> {
                // On dismiss, the typed text is copied back into the bottom bar so a draft
                // survives closing the dialog; a null text leaves the bar as it was. The system UI
                // is hidden again afterwards.
                String text = activity.sendBulletDialog.getInputText();
                if (text != null) {
                    activity.bottomLayout.setText(text);
                }
                activity.hideBottomUIMenu();
            });
        }
        activity.sendBulletDialog.show();
    }

    @Override
    public void showSendImgMessageView() {
    }

    @Override
    public void sendMessage(String content) {
    }

    @Override
    public void playOrPauseClick() {
    }

    @Override
    public void messageViewIsShow(boolean isShow) {
        activity.bulletEnabled = isShow;
        // Turning bullets off also clears those already on screen; ZB3 is logged for off and ZB4
        // for on.
        if (!activity.bulletEnabled) {
            VCLogGlobal.getInstance().setActionLog("ZB3");
            activity.bulletLayout.removeAll();
        } else {
            VCLogGlobal.getInstance().setActionLog("ZB4");
        }

    }

    @Override
    public void showChannelList() {
        VCLogGlobal.getInstance().setActionLog("ZB6");
        // Channel data, the current channel and the load-more flag are set only when the dialog is
        // built, so later openings reuse that state.
        if (activity.channelDialog == null) {
            activity.channelDialog = new LiveChannelDialog(activity, activity);
            activity.channelDialog.setOnDismissListener(new MenuDismissListener(this));
            activity.channelDialog.setChannelData(activity.channelList);
            activity.channelDialog.updateChannelId(activity.channelId);
            activity.channelDialog.setOnChannelSelectedListener(activity);
            // The flag is true while pages remain, e.g. page 2 of 5 passes true and page 5 of 5
            // passes false.
            activity.channelDialog.finishLoadMore(activity.pageNumber < activity.totalPages);
        }
        activity.channelDialog.show();
    }
}
