/*
 * Passes a movie-detail response straight to getMovieDetailSuccess and reports failure with
 * request code 0. The model reference it holds is stored but not read here.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MovieDetailResultCallback extends ObserverCallback<MovieDetailResult> {
	final MovieDetailModelImpl impl;
	final MovieDetailCallback callback;

	MovieDetailResultCallback(MovieDetailModelImpl impl, MovieDetailCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MovieDetailResult movieDetailResult) {
		callback.getMovieDetailSuccess(movieDetailResult);
	}

	@Override
	public void onFailed(String errorMsg) {
		callback.onFailed(errorMsg, 0);
	}
}
