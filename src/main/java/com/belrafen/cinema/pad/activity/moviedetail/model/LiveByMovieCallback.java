/*
 * Forwards the live-by-movie result to getLiveByMovieSuccess unchanged, and reports failure with
 * request code 10 so the receiver can tell it from the other movie-detail requests.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class LiveByMovieCallback extends ObserverCallback<LiveByMovieResult> {
	final MovieDetailModelImpl impl;
	final MovieDetailCallback callback;

	LiveByMovieCallback(MovieDetailModelImpl impl, MovieDetailCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	@Override
	public void onSuccess(LiveByMovieResult liveByMovieResult) {
		callback.getLiveByMovieSuccess(liveByMovieResult);
	}

	@Override
	public void onFailed(String errorMsg) {
		callback.onFailed(errorMsg, 10);
	}
}
