/*
 * Logs at error level, under the tag returned by LiveActivityNewPlayer.getErrorCodeUrl(), whether
 * the live player's welcome request succeeded or failed. Only a fixed message is logged in either
 * case.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.live.WelcomeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

// 欢迎光临回调监听
class WelcomeCallback extends ObserverCallback<WelcomeResult> {
    final com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer player;

    WelcomeCallback(LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(WelcomeResult result) {
        BelrafenLogUtil.e(LiveActivityNewPlayer.getErrorCodeUrl(), "欢迎光临");
    }

    @Override
    public void onFailed(String reason) {
        BelrafenLogUtil.e(LiveActivityNewPlayer.getErrorCodeUrl(), "欢迎失败");
    }
}
