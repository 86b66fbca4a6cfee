/*
 * Forwards the outcome of a join-channel request to a MovieDetailCallback. The parsed entity goes
 * to joinChannelSuccess unchanged, and failure is reported with request code 11 to mark it as this
 * request.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class JoinChannelCallback extends ObserverCallback<JoinChannelEntity> {
	final MovieDetailModelImpl impl;
	final MovieDetailCallback callback;

	JoinChannelCallback(MovieDetailModelImpl impl, MovieDetailCallback callback) {
		this.impl = impl;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JoinChannelEntity joinChannelEntity) {
		callback.joinChannelSuccess(joinChannelEntity);
	}

	@Override
	public void onFailed(String errorMsg) {
		callback.onFailed(errorMsg, 11);
	}
}
