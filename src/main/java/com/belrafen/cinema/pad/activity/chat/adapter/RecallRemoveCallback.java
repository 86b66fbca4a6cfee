/*
 * Handles the server reply to a recall sent from OtherVoiceListener. Failures are ignored; a
 * confirmed recall marks the message at the listener's position with status "1", then notifies a
 * removal there followed by a full refresh.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import com.belrafen.cinema.pad.entity.livevoice.WithdrawMessageResultEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class RecallRemoveCallback extends ObserverCallback<WithdrawMessageResultEntity> {
    final OtherVoiceListener listener;

    RecallRemoveCallback(OtherVoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(String msg) { }

    @Override
    public void onSuccess(WithdrawMessageResultEntity result) {
        // A null result, null content or false status leaves the message untouched.
        if (result == null || result.getContent() == null || !result.getContent().isStatus()) {
            return;
        }
        ((PvtLiveChatAdapter.DataEntity) this.listener.adapter.msgs.get(this.listener.position)).chatMsg.setMessageStatus("1");
        // The entry is read at the bind-time position, so msgs must still hold it at that
        // index.
        this.listener.adapter.notifyItemRemoved(this.listener.position);
        this.listener.adapter.notifyDataSetChanged();
    }
}
