/*
 * Movie URL callback with the same steps as PlayerMovieUrlCallback. A failure only dismisses the
 * progress dialog, and a success passes the content to handleMovieUrlContent with false.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PlayerMovieUrlFallbackCallback extends ObserverCallback<MovieUrlResult> {
    final PlayActivityNewPlayer player;

    PlayerMovieUrlFallbackCallback(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onFailed(String message) {
        this.player.dismissProgressDialog();
    }

    @Override
    public void onSuccess(MovieUrlResult result) {
        this.player.handleMovieUrlContent(result.content, false);
    }
}
