/*
 * Delivers the recommended-movies result to getRecommendMoviesSuccess as received, and reports
 * failure with request code 1. getRecommendMovies creates a new one for each request.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class RecommendMoviesCallback extends ObserverCallback<MoviesResult> {
	final MovieDetailModelImpl impl;
	final MovieDetailCallback callback;

	RecommendMoviesCallback(MovieDetailModelImpl impl, MovieDetailCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MoviesResult moviesResult) {
		callback.getRecommendMoviesSuccess(moviesResult);
	}

	@Override
	public void onFailed(String errorMsg) {
		callback.onFailed(errorMsg, 1);
	}
}
