/*
 * On any playback error, logs action "6", then shows the no-network view if the device has no
 * connection, or else a toast from pla_video_url_isnull. The what and extra codes are not
 * examined.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.media.MediaPlayer;
import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 播放错误
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final NewExpireActivity activity;

    PlayerErrorListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.savePlayerActionLog("6", 0);
        if (!NetworkUtil.isConnectNetwork(activity)) {
            activity.noNetView.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
        }
        // Returning true marks the error handled, so MediaPlayer does not call the completion listener.
        return true;
    }
}
