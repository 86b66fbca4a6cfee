/*
 * On a player error, logs action "6", then shows the empty view when no network is connected, or a
 * toast otherwise.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.media.MediaPlayer;
import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 设置播放视频错误监听
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener
{
    private final SplendidPreviewActivity activity;

    PlayerErrorListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1)
    {
        activity.savePlayerActionLog("6", 0);
        if (!NetworkUtil.isConnectNetwork(activity))
        {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else
        {
            ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener, which would restart playback.
        return true;
    }
}
