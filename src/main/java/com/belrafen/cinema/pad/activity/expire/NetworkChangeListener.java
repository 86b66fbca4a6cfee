/*
 * Adjusts playback when connectivity changes. On Wi-Fi it closes the mobile-data dialog, then
 * either reloads the trailer list if none is loaded or resumes the current video at the saved
 * position. On mobile data it resumes the same way only if the shared
 * ExoPlayerControl.isShowMobileTip flag is already set; otherwise it shows the dialog and pauses.
 * With no connection it stores the position, pauses, and posts a NetworkRetryRunnable that shows
 * the no-network view two seconds later.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.ToastUtil;

class NetworkChangeListener implements NetworkConnectChangedReceiver.NetworkNotifyListener {
    final NewExpireActivity activity;

    NetworkChangeListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void wifiConnected() {
        if (activity.mobileNetDialog != null) {
            activity.mobileNetDialog.dismiss();
        }
        // A null or empty list means no page has arrived yet, so the current page is requested
        // again instead of resuming playback.
        if (activity.expireList == null || activity.expireList.size() == 0) {
            // 数据没加载到，重新加载数据
            activity.expirePresenter.loadExpireDataList("app://video.example/source/trailer", activity.pageIndex,activity.pageSize);
            activity.noNetView.setVisibility(View.GONE);
        } else {
            activity.noNetView.setVisibility(View.GONE);
            //将发送的handler全部移除，继续播放
            activity.messageHandler.removeCallbacksAndMessages(null);
            if (activity.videoView != null) {
                activity.videoView.resume();
                activity.videoView.start();
                // Seeks back to currentPosition, which nothingConnected stored before pausing.
                activity.videoView.seekTo(activity.currentPosition);
                if (activity.playIcon != null && activity.playIcon.getVisibility() == View.VISIBLE) {
                    activity.playIcon.setVisibility(View.GONE);
                }
                if (activity.startPauseIcon != null) {
                    activity.startPauseIcon.setImageResource(R.drawable.pause_icon);
                }
            }
        }
    }

    @Override
    public void mobileConnected() {
        activity.noNetView.setVisibility(View.GONE);
        //将发送的handler全部移除，继续播放
        activity.messageHandler.removeCallbacksAndMessages(null);
        //已同意移动网络播放时直接继续播放，否则弹出提示框
        if (ExoPlayerControl.isShowMobileTip) {
            ToastUtil.showToast(R.string.moblie_play_tip, 2000);
            activity.noNetView.setVisibility(View.GONE);
            if (activity.expireList == null || activity.expireList.size() == 0) {
                // 数据没加载到，重新加载数据
                activity.expirePresenter.loadExpireDataList("app://video.example/source/trailer", activity.pageIndex, activity.pageSize);
            } else {
                if (activity.videoView != null) {
                    activity.videoView.resume();
                    activity.videoView.start();
                    activity.videoView.seekTo(activity.currentPosition);
                    if (activity.playIcon != null && activity.playIcon.getVisibility() == View.VISIBLE) {
                        activity.playIcon.setVisibility(View.GONE);
                    }
                    if (activity.startPauseIcon != null) {
                        activity.startPauseIcon.setImageResource(R.drawable.pause_icon);
                    }
                }

            }
        } else {
            // If the dialog was never created, nothing is done and the video keeps its current
            // state.
            if (activity.mobileNetDialog != null) {
                activity.mobileNetDialog.show();
                if (activity.videoView != null) {
                    // The pause is recorded as action "2", as in the other pause paths.
                    activity.videoView.pause();
                    activity.savePlayerActionLog("2", 0);
                }
            }
        }
    }

    @Override
    public void nothingConnected() {
        if (activity.videoView != null) {
            // The position is read before pausing, so a later reconnect can seek back to exactly
            // this point.
            activity.messageHandler.removeCallbacksAndMessages(null);
            activity.currentPosition = activity.videoView.getCurrentPosition();
            activity.videoView.pause();
        }
        // Posted even when videoView is null. Any mobile reconnect, or a Wi-Fi reconnect with a
        // loaded list, within two seconds removes it first, so the no-network view appears only if
        // the outage lasts.
        activity.messageHandler.postDelayed(new NetworkRetryRunnable(this), 2000);
    }
}
