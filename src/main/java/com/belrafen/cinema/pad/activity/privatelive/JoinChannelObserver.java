/*
 * Handles the join-channel response for PrivateLiveActivity: on success it loads the channel id it
 * was given, and on failure it shows the message as a toast.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

class JoinChannelObserver extends ObserverCallback<JoinChannelEntity> {
    final PrivateLiveActivity activity;

    JoinChannelObserver(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JoinChannelEntity content) {
        // A null entity or null content is ignored without notice, so no channel loads and no
        // error is shown.
        if (content != null && content.getContent() != null) {
            activity.loadChannel(content.getContent().getChannel_id());
        }
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(message, 2000);
    }
}
