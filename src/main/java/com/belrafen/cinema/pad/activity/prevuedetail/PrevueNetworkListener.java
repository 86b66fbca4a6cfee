/*
 * Reacts to network changes on the trailer detail screen. On mobile data it either shows the
 * mobile network dialog or, when the mobile tip flag in ExoPlayerControl is set, warns with a
 * toast and resumes. On Wi-Fi it dismisses that dialog and resumes. Resuming means restarting
 * videoView at the saved playPosition when trailers are loaded, or requesting the trailer list
 * again when none are. Losing all networks saves the position, stops playback and posts
 * ShowErrorRunnable on progressHandler after two seconds.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * 网络状态变化监听
 */
class PrevueNetworkListener implements NetworkConnectChangedReceiver.NetworkNotifyListener {
    final PrevueDetailActivity activity;

    PrevueNetworkListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void mobileConnected() {
        activity.emptyView.setVisibility(View.GONE);
        // Clears pending progressHandler work, including an error runnable that nothingConnected
        // posted less than two seconds ago.
        activity.progressHandler.removeCallbacksAndMessages(null);
        //检查移动网络播放tip，若没有显示移动网络播放tip则起播
        if (!ExoPlayerControl.isShowMobileTip) {
            if (activity.mobileNetDialog != null) {
                activity.mobileNetDialog.show();
            }
        } else {
            ToastUtil.showToast(R.string.moblie_play_tip, 2000);
            activity.emptyView.setVisibility(View.GONE);
            //重新走接口
            if (activity.entities != null && activity.entities.size() != 0) {
                if (activity.videoView != null) {
                    activity.showProgressDialog(activity);
                    activity.videoView.resume();
                    activity.videoView.start();
                    // The seek comes after start so that playback picks up at playPosition, the
                    // point saved when the network was lost.
                    activity.videoView.seekTo(activity.playPosition);
                    //隐藏播放暂停
                    if (activity.playIcon != null && activity.playIcon.getVisibility() == View.VISIBLE) {
                        activity.playIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.showProgressDialog(activity);
                activity.presenter.getPrevueMovieDetail("pumpkin://belrafen.cn/source/trailer");
            }
        }
    }

    @Override
    public void wifiConnected() {
        if (activity.mobileNetDialog != null) {
            activity.mobileNetDialog.dismiss();
        }
        // No trailers yet means there is nothing to resume, so the trailer list is fetched again.
        if (null == activity.entities || activity.entities.size() == 0) {
            activity.showProgressDialog(activity);
            activity.presenter.getPrevueMovieDetail("pumpkin://belrafen.cn/source/trailer");
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.progressHandler.removeCallbacksAndMessages(null);
            if (activity.videoView != null) {
                activity.showProgressDialog(activity);
                activity.videoView.resume();
                activity.videoView.start();
                activity.videoView.seekTo(activity.playPosition);
                //隐藏播放暂停
                if (activity.playIcon != null && activity.playIcon.getVisibility() == View.VISIBLE) {
                    activity.playIcon.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void nothingConnected() {
        //记录播放位置并停止播放
        if (activity.videoView != null) {
            activity.progressHandler.removeCallbacksAndMessages(null);
            activity.dismissProgressDialog();
            // The position is read before stopPlayback so that a later reconnect can seek back to
            // it.
            activity.playPosition = activity.videoView.getCurrentPosition();
            activity.videoView.stopPlayback();

        }
        activity.progressHandler.postDelayed(new ShowErrorRunnable(this), 2000);
    }
}
