/*
 * Handles the server's answer to a text message recall. When the server confirms, the row's
 * content is hidden, a recall notice naming the sender takes its place, and the message is marked
 * with status "1"; a failure or an unconfirmed answer leaves the row unchanged.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.livevoice.WithdrawMessageResultEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.entity.BulletDetail;

class WithdrawMessageCallback extends ObserverCallback<WithdrawMessageResultEntity> {
    final PvtLiveChatAdapter adapter;

    final PvtLiveChatAdapter.TextChatViewHolder holder;

    final BulletDetail.BulletMessage message;

    WithdrawMessageCallback(PvtLiveChatAdapter adapter, PvtLiveChatAdapter.TextChatViewHolder holder, BulletDetail.BulletMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onFailed(String msg) { }

    @Override
    public void onSuccess(WithdrawMessageResultEntity result) {
        // A null result, missing content or a false status all return before any view changes.
        if (result == null || result.getContent() == null || !result.getContent().isStatus()) {
            return;
        }
        this.holder.contentView.setVisibility(View.GONE);
        PvtLiveChatAdapter.TextChatViewHolder textChatViewHolder = this.holder;
        textChatViewHolder.recallRemindView.setText(this.message.getName() + "撤回了一条消息");
        this.holder.recallRemindView.setVisibility(View.VISIBLE);
        // The status goes on the message model as well as the holder's views.
        this.message.setMessageStatus("1");
    }
}
