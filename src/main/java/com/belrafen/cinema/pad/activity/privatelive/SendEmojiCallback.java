/*
 * Handles the result of sending an emoji message. Both outcomes only write an error-level log line
 * under the same tag. Neither success nor failure changes the chat screen or any activity field.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SendEmojiCallback extends ObserverCallback<SendMovieMessageEntity> {
    final PrivateLiveActivity activity;

    SendEmojiCallback(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SendMovieMessageEntity result) {
        BelrafenLogUtil.e("PrivateLiveActivity_tag", "onSuccess>>>>");
    }

    @Override
    public void onFailed(String msg) {
        BelrafenLogUtil.e("PrivateLiveActivity_tag", "onFailed>>>>");
    }
}
