/*
 * Handles the result of a play token request for PlayActivityNewPlayer. A non-empty token is
 * stored both in DataManager and as the activity's drmLicenseUrl, then playback continues: float
 * mode fetches its own URL, while otherwise an online movie plays through playGeneralVideo when
 * movieType is 1 or through playPMPVideo for any other type, hiding or showing the episode chooser
 * to match. In cache mode, with a missing token, or on failure, the result is only logged.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.text.TextUtils;
import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MoviePlayTokenResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.DataManager;
import com.belrafen.cinema.pad.utils.Log;

/**
 * 播放鉴权回调
 */

class PlayTokenCallback extends ObserverCallback<MoviePlayTokenResult> {

    final PlayActivityNewPlayer hostActivity;
    /**
     * Passed unchanged as the last argument to playGeneralVideo or playPMPVideo.
     */
    final boolean autoPlay;

    PlayTokenCallback(PlayActivityNewPlayer playActivityNewPlayer, boolean autoPlay) {
        this.hostActivity = playActivityNewPlayer;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onSuccess(MoviePlayTokenResult moviePlayTokenResult) {
        // The null checks cover a missing result, missing content and an empty token alike; any of
        // them falls to the log-only branch.
        if (null != moviePlayTokenResult && null != moviePlayTokenResult.content && !TextUtils.isEmpty(moviePlayTokenResult.content.token)) {
            DataManager.getInstance().setToken(moviePlayTokenResult.content.token);
            hostActivity.drmLicenseUrl = moviePlayTokenResult.content.token;
            Log.e("PlayActivityNewPlayer_tag", "mDrmToken-----" + hostActivity.drmLicenseUrl);

            //浮窗模式下获取播放地址
            if (hostActivity.isFloatMode) {
                hostActivity.getFloatPlayUrl();
            } else {
                // In cache mode the token is kept but nothing is played from here.
                if (!hostActivity.isCacheMode) {
                    //如果是正片
                    if (hostActivity.movieType == 1) {
                        hostActivity.statusCover.setChooseSeriesStatus(View.GONE);
                        hostActivity.playGeneralVideo(hostActivity.playUrl, autoPlay);
                    } else {
                        hostActivity.statusCover.setChooseSeriesStatus(View.VISIBLE);
                        hostActivity.playPMPVideo(hostActivity.movieDetail, hostActivity.playUrl, autoPlay);
                    }

                }
            }
        } else {
            Log.e("PlayActivityNewPlayer_tag", "get_play_token is null");
        }
    }

    @Override
    public void onFailed(String s) {
        Log.e("PlayActivityNewPlayer_tag", "get_play_token onfail--" + s);

    }
}
