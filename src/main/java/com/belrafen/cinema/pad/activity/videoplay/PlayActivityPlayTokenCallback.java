/*
 * Handles the play-token response. A non-empty token is given to DataManager and stored as the
 * activity's drmToken. Unless playback comes from cache, online playback then starts: movieType 1
 * plays a single movie with the episode label hidden, and anything else plays the series with the
 * label shown. A missing token or a failed request is only logged, tagged with
 * PlayActivity.getErrorCodeUrl().
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.text.TextUtils;
import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MoviePlayTokenResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.DataManager;
import com.belrafen.cinema.pad.utils.Log;

class PlayActivityPlayTokenCallback extends ObserverCallback<MoviePlayTokenResult> {
    final PlayActivity activity;

    PlayActivityPlayTokenCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MoviePlayTokenResult entity) {
        if (entity != null && entity.content != null && !TextUtils.isEmpty(entity.content.token)) {

            //设置Token
            DataManager.getInstance().setToken(entity.content.token);

            activity.drmToken = entity.content.token;
            Log.e(PlayActivity.getErrorCodeUrl(),"mDrmToken-----"+activity.drmToken);
            // Cache playback still keeps the new token, but nothing is started from here.
            if (!activity.isCachePlay) { //联网播放
                if (activity.movieType == 1) {

                    activity.episodeTextView.setVisibility(View.GONE);
                    activity.playMovieUrl(activity.playUrl);
                } else {
                    activity.episodeTextView.setVisibility(View.VISIBLE);
                    activity.playSeriesUrl(activity.movieDetail, activity.playUrl);
                }
            }
        } else {
            Log.e(PlayActivity.getErrorCodeUrl(),"get_play_token is null");
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        Log.e(PlayActivity.getErrorCodeUrl(), "get_play_token onfail--" + errorMsg);
    }
}
