/*
 * Handles the three buttons of the mobile-data warning dialog. Cancel leaves the player paused
 * with the play visuals shown. Confirm, when any network exists, sets the shared
 * ExoPlayerControl.isShowMobileTip flag so later mobile connections play without asking, then
 * reloads or resumes as NetworkChangeListener does. Back closes the activity.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.SplendidPreviewMobileNetDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 在移动网络下播放
 */
class PreviewMobileNetClickListener implements SplendidPreviewMobileNetDialog.ClickListenerInterface {
    final NewExpireActivity activity;

    PreviewMobileNetClickListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doCancel() {
        //不在移动网络下播放，返回到播放界面
        if (activity.startPauseIcon != null) {
            // The play image on the button marks the paused state.
            activity.startPauseIcon.setImageResource(R.drawable.play_icon);
        }
        activity.dismissProgressDialog();
        // pauseIcon is shown only when playIcon is null.
        if (activity.playIcon != null) {
            activity.playIcon.setVisibility(View.VISIBLE);
        } else {
            activity.pauseIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doConfirm() {
        // Accepting with no connection at all hides the list and shows the no-network view; the
        // flag stays unset, so the dialog can appear again.
        if (!NetworkUtil.isConnectNetwork(activity)) {
            activity.expireRecycler.setVisibility(View.GONE);
            activity.noNetView.setVisibility(View.VISIBLE);
            return;
        }
        activity.pauseIcon.setVisibility(View.GONE);
        // Set before reloading or resuming, so any later mobile connection event takes the
        // direct-resume path.
        ExoPlayerControl.isShowMobileTip = true;
        ToastUtil.showToast(R.string.moblie_play_tip, 2000);
        activity.noNetView.setVisibility(View.GONE);
        activity.expireRecycler.setVisibility(View.VISIBLE);
        // A missing or empty list is fetched from page pageIndex instead of resuming playback.
        if (activity.expireList == null || activity.expireList.size() == 0) {
            activity.expirePresenter.loadExpireDataList("app://video.example/source/trailer", activity.pageIndex, activity.pageSize);
        } else {
            if (activity.videoView != null) {
                activity.videoView.resume();
                activity.videoView.start();
                // Returns to currentPosition, stored when the network was lost.
                activity.videoView.seekTo(activity.currentPosition);
                if (activity.playIcon != null && activity.playIcon.getVisibility() == View.VISIBLE) {
                    activity.playIcon.setVisibility(View.GONE);
                }
            }
        }
        // The pause image is set after either branch, even when videoView is null.
        if (activity.startPauseIcon != null) {
            activity.startPauseIcon.setImageResource(R.drawable.pause_icon);
        }
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
