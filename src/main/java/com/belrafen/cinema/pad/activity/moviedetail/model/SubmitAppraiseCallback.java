/*
 * Reports the result of a like or unlike request. Success passes the response content and the
 * state captured when the request was built, so the receiver knows which action succeeded. Failure
 * reports request code 2.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SubmitAppraiseCallback extends ObserverCallback<ResponseEntity> {
	final MovieDetailModelImpl impl;
	final MovieDetailCallback callback;
	final int appraiseState;

	SubmitAppraiseCallback(MovieDetailModelImpl impl, MovieDetailCallback callback, int state) {
		this.impl = impl;
		this.callback = callback;
		appraiseState = state;
	}

	@Override
	public void onSuccess(ResponseEntity request_result) {
		callback.submitAppraiseSuccess(request_result.content, appraiseState);
	}

	@Override
	public void onFailed(String errorMsg) {
		callback.onFailed(errorMsg, 2);
	}
}
