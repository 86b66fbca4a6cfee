/*
 * Network callback for a play-token request. When the result carries a non-empty token, it stores
 * the token in the DataManager singleton, sets it as the view's drmKeyId and starts playback of
 * the view's mediaUrl. A failure, or a null or empty token, does nothing.
 */
package com.belrafen.cinema.pad.view;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.videodetail.MoviePlayTokenResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.DataManager;

class MovieTokenCallback extends ObserverCallback<MoviePlayTokenResult> {
    final PlayerFloatView playerFloatView;

    MovieTokenCallback(PlayerFloatView playerFloatView) {
        this.playerFloatView = playerFloatView;
    }

    @Override
    public void onSuccess(MoviePlayTokenResult result) {
        if (result != null && result.content != null && !TextUtils.isEmpty(result.content.token)) {
            DataManager.getInstance().setToken(result.content.token);
            this.playerFloatView.drmKeyId = result.content.token;
            this.playerFloatView.playFromUrl(this.playerFloatView.mediaUrl);
        }
    }

    @Override
    public void onFailed(String result) {
    }
}
