/*
 * Hands the person-list response to onMoviePersonListSuccess without changes. A failed request is
 * reported through onFailed with request code 12, which receivers can use to recognize this list
 * request.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MoviePersonListCallback extends ObserverCallback<MoviePersonListForDetailEntity> {
	final MovieDetailModelImpl impl;
	final MovieDetailCallback callback;

	MoviePersonListCallback(MovieDetailModelImpl impl, MovieDetailCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MoviePersonListForDetailEntity moviePersonListForDetailEntity) {
		callback.onMoviePersonListSuccess(moviePersonListForDetailEntity);
	}

	@Override
	public void onFailed(String errorMsg) {
		callback.onFailed(errorMsg, 12);
	}
}
