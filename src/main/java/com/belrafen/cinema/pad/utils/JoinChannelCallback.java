/*
 * Result callback for joining a channel. On success it jumps to the route for the type and target
 * id fixed at construction, without reading the returned entity. On failure it toasts the server
 * message for 2000 ms.
 */
package com.belrafen.cinema.pad.utils;

import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class JoinChannelCallback extends ObserverCallback<JoinChannelEntity> {
    final CheckClipboardUtils utils;
    final String type;
    final String targetId;

    JoinChannelCallback(CheckClipboardUtils utils, String type, String targetId) {
        this.utils = utils;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(JoinChannelEntity joinChannelEntity) {
        utils.jumpRouterListener.jumpActivity(type, targetId);
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(message, 2000);
    }
}
