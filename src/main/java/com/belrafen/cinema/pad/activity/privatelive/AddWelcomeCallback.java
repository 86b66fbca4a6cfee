/*
 * Callback for the welcome request in the private live room. On success it asks the presenter for
 * the channel's online user list, so that list is requested only after a welcome succeeds; failure
 * is only logged.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.live.WelcomeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class AddWelcomeCallback extends ObserverCallback<WelcomeResult> {

    final PrivateLiveActivity activity;

    AddWelcomeCallback(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WelcomeResult result) {
        activity.mPresenter.getOnlineUserList(activity.channelId);
        BelrafenLogUtil.e("PrivateLiveActivity_tag", "欢迎光临");
    }

    @Override
    public void onFailed(String s) {
        BelrafenLogUtil.e("PrivateLiveActivity_tag", "欢迎失败");
    }
}
