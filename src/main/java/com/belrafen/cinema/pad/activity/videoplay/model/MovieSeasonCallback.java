/*
 * Relays the season request's outcome from ObserverCallback to a VideoPlayCallback, reporting
 * success only when the result carries content.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MovieSeasonCallback extends ObserverCallback<MovieSeasonResult> {
    final VideoPlayModelImpl model;
    final VideoPlayCallback callback;

    MovieSeasonCallback(VideoPlayModelImpl model, VideoPlayCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MovieSeasonResult result) {
        // A null result or one with null content becomes onFailed with an empty message, so
        // getMovieSeasonSuccess only ever sees non-null content.
        if (result != null && result.content != null) {
            this.callback.getMovieSeasonSuccess(result);
        } else {
            this.callback.onFailed("");
        }

    }

    @Override
    public void onFailed(String error) {
        this.callback.onFailed(error);
    }

}
