/*
 * Result handler for sending a live movie message. Both outcomes are only logged, with
 * LiveActivityNewPlayer.getErrorCodeUrl() as the tag. The response entity and the error text are
 * not used, so neither outcome changes anything the user sees.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class LiveMessageCallback extends ObserverCallback<SendMovieMessageEntity> {
    final LiveActivityNewPlayer player;

    LiveMessageCallback(LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(SendMovieMessageEntity sendMovieMessageEntity) {
        BelrafenLogUtil.e(LiveActivityNewPlayer.getErrorCodeUrl(),"onSuccess>>>>");
    }

    @Override
    public void onFailed(String errorMsg) {
        BelrafenLogUtil.e(LiveActivityNewPlayer.getErrorCodeUrl(),"onFailed>>>>");
    }
}
