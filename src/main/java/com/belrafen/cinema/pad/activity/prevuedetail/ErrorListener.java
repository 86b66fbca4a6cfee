/*
 * Handles a playback error by logging code "6", then shows the activity's emptyView when there is
 * no network connection, or a toast when there is one.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.media.MediaPlayer;
import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 播放过程中出现错误，当播放的过程中出现错误的时候触发的事件
 */
class ErrorListener implements MediaPlayer.OnErrorListener {
    final PrevueDetailActivity activity;

    ErrorListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.savePlayerActionLog("6", 0);
        if (!NetworkUtil.isConnectNetwork(activity)) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
        }
        // Returning false reports the error as not handled; with a plain MediaPlayer that makes
        // the player go on to call its completion listener.
        return false;
    }
}
