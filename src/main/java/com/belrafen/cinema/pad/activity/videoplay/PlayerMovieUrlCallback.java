/*
 * Receives the movie URL response for the player activity. On failure it only dismisses the
 * progress dialog. On success it hands the result's content to handleMovieUrlContent with the flag
 * false.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PlayerMovieUrlCallback extends ObserverCallback<MovieUrlResult> {
    final PlayActivityNewPlayer player;

    PlayerMovieUrlCallback(PlayActivityNewPlayer player) {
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
