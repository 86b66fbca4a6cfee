/*
 * Connects one of the user's own voice message rows to the chat adapter. It writes recognized
 * speech text into the row's VoiceMessageInfo, sends recall requests under the adapter's channel
 * id, and asks the adapter to stop the animation or long-click state of the other rows. The row
 * position is captured when the listener is made, so each check compares it against the adapter's
 * msgs list as that list stands when the callback fires.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.view.livechat.BaseVoiceMessageItemView;
import com.belrafen.cinema.pad.view.livechat.VoiceMessageMyselfItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class MyVoiceListener implements BaseVoiceMessageItemView.VoiceMessageListener {
    final PvtLiveChatAdapter adapter;

    final VoiceMessageInfo info;

    final int position;

    final VoiceMessageMyselfItemView view;

    MyVoiceListener(PvtLiveChatAdapter adapter, VoiceMessageInfo voiceMessageInfo, int i, VoiceMessageMyselfItemView view) {
        this.adapter = adapter;
        this.info = voiceMessageInfo;
        this.position = i;
        this.view = view;
    }

    @Override
    public void clickedUserHead(@Nullable String userId) {

    }

    @Override
    public void getVoiceText(@NotNull String voiceText) {
        // Only the message model changes here; this method touches no view.
        this.info.setShowText(true);
        this.info.setPhonetics_text(voiceText);
    }

    @Override
    public void onLongClick(@Nullable String str) {
    }

    @Override
    public void recallMessage(@NotNull String messageId) {
        // The server's answer goes to RecallSuccessCallback, which is handed this listener.
        RequestManager.withDrawMessage(messageId, this.adapter.channelId, new RecallSuccessCallback(this));
    }

    @Override
    public void scrollToBottom() {
        // Scrolls only when this row is the last entry in msgs and a chat listener is set.
        if (this.position == this.adapter.msgs.size() - 1 && this.adapter.actionCallback != null) {
            this.adapter.actionCallback.scrollBottom();
        }
    }

    @Override
    public void stopOtherAnim() {
        this.adapter.stopOtherItemAnim(this.position);
    }

    @Override
    public void stopOtherLongClick() {
        this.adapter.clearOtherItemStatus(this.position);
    }
}
