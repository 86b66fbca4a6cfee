/*
 * Relays the movie-detail request's outcome from ObserverCallback to a VideoPlayCallback, treating
 * a missing result as a failure.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class VideoPlayMovieDetailCallback extends ObserverCallback<MovieDetailResult> {
    final VideoPlayModelImpl model;
    final VideoPlayCallback callback;

    VideoPlayMovieDetailCallback(VideoPlayModelImpl model, VideoPlayCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MovieDetailResult result) {
        // A null result becomes onFailed with an empty message, so getMovieDetailSuccess only
        // receives non-null data; request errors keep their own message.
        if (result != null) {
            this.callback.getMovieDetailSuccess(result);
        } else {
            this.callback.onFailed("");
        }

    }

    @Override
    public void onFailed(String error) {
        this.callback.onFailed(error);
    }

}
