/*
 * Relays the result of a delete-favorite request to a MovieDetailCallback, passing the response
 * content and captured state on success. Failure uses request code 3, the same code the add path
 * reports.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class FavoriteDeleteCallback extends ObserverCallback<ResponseEntity> {
	final MovieDetailModelImpl impl;
	final MovieDetailCallback callback;
	final int favoriteState;

	FavoriteDeleteCallback(MovieDetailModelImpl impl, MovieDetailCallback callback, int state) {
		this.impl = impl;
		this.callback = callback;
		favoriteState = state;
	}

	@Override
	public void onSuccess(ResponseEntity request_result) {
		callback.submitOrDeleteFavoriteSuccess(request_result.content, favoriteState);
	}

	@Override
	public void onFailed(String errorMsg) {
		callback.onFailed(errorMsg, 3);
	}
}
