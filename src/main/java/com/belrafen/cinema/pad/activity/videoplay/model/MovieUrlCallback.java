/*
 * Relays the play-address request's outcome from ObserverCallback to a VideoPlayCallback,
 * screening out empty results.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MovieUrlCallback extends ObserverCallback<MovieUrlResult> {
    final VideoPlayModelImpl model;
    final VideoPlayCallback callback;

    MovieUrlCallback(VideoPlayModelImpl model, VideoPlayCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MovieUrlResult result) {
        // A null result is reported through onFailed with an empty message instead of reaching
        // getMovieUrlSuccess; network errors keep their own message.
        if (result != null) {
            this.callback.getMovieUrlSuccess(result);
        } else {
            this.callback.onFailed("");
        }

    }

    @Override
    public void onFailed(String error) {
        this.callback.onFailed(error);
    }

}
