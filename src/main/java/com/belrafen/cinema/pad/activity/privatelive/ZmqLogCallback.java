/*
 * Network callback for a movie message send request that only writes a debug log line on success
 * or failure. Neither the returned entity nor the failure message is used.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ZmqLogCallback extends ObserverCallback<SendMovieMessageEntity> {

    final PrivateLiveActivity activity;

    ZmqLogCallback(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SendMovieMessageEntity result) {
        BelrafenLogUtil.d("zmq", "---onSuccess---");
    }

    @Override
    public void onFailed(String msg) {
        BelrafenLogUtil.d("zmq", "---onFailed---");
    }
}
