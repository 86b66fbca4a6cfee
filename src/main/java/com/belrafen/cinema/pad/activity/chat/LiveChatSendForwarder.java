/*
 * Relays the input dialog's send events to the listener the chat fragment holds at the moment of
 * each call, so a listener set after the dialog was built still receives them. The emoji selector
 * callbacks do nothing here.
 */
package com.belrafen.cinema.pad.activity.chat;

import com.belrafen.cinema.pad.view.customdialog.SendBulletMessageDialog;

/**
 * 发送消息转发
 */

class LiveChatSendForwarder implements SendBulletMessageDialog.OnSendButtonClickListener {
    final LiveChatFragment fragment;

    LiveChatSendForwarder(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean verify(String text) {
        if (fragment.sendListener != null) {
            return fragment.sendListener.verify(text);
        }
        // With no listener, verification reports false.
        return false;
    }

    @Override
    public void onSendClicked(String text) {
        if (fragment.sendListener != null) {
            fragment.sendListener.onSendClicked(text);
        }
    }

    @Override
    public void onShowEmojiSelector() {

    }

    @Override
    public void onHideEmojiSelector() {

    }

    @Override
    public void onSendEmojiClicked(int position) {

    }
}
