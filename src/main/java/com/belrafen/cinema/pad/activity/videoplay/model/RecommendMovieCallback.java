/*
 * Relays the recommended-movies request's outcome from ObserverCallback to a VideoPlayCallback,
 * treating a missing list as a failure.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;
import com.belrafen.cinema.pad.network.ObserverCallback;

class RecommendMovieCallback extends ObserverCallback<RecommendMovieList> {
    final VideoPlayModelImpl model;
    final VideoPlayCallback callback;

    RecommendMovieCallback(VideoPlayModelImpl model, VideoPlayCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RecommendMovieList list) {
        // A null list turns into onFailed with an empty message, so getRecommendMovieSuccess only
        // receives a non-null list; request errors pass through unchanged.
        if (list != null) {
            this.callback.getRecommendMovieSuccess(list);
        } else {
            this.callback.onFailed("");
        }

    }

    @Override
    public void onFailed(String error) {
        this.callback.onFailed(error);
    }

}
