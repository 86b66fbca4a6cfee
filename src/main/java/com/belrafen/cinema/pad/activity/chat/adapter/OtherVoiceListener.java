/*
 * Listens to events from a voice message row sent by another user, holding the message info and
 * its bind-time position. Head clicks and long clicks go to the adapter's actionCallback when one
 * is set; a long click is wrapped in a new BulletMessage that carries only the user name.
 * Recognised voice text is stored on the info. Recall, animation and long-click events reach the
 * adapter or the server using the stored position.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.view.livechat.BaseVoiceMessageItemView;
import com.belrafen.vcinemalibrary.entity.BulletDetail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class OtherVoiceListener implements BaseVoiceMessageItemView.VoiceMessageListener {
    final PvtLiveChatAdapter adapter;

    final VoiceMessageInfo info;

    /**
     * Bind-time index into adapter.msgs. Because the field is final, it does not follow later
     * inserts or removals, so scrollToBottom and RecallRemoveCallback act on whatever entry then
     * sits at this index.
     */
    final int position;

    OtherVoiceListener(PvtLiveChatAdapter adapter, VoiceMessageInfo voiceMessageInfo, int i) {
        this.adapter = adapter;
        this.info = voiceMessageInfo;
        this.position = i;
    }

    @Override
    public void clickedUserHead(@Nullable String userName) {
        if (this.adapter.actionCallback != null) {
            this.adapter.actionCallback.clickedUserHead(userName);
        }
    }

    @Override
    public void getVoiceText(@NotNull String voiceText) {
        this.info.setShowText(true);
        this.info.setPhonetics_text(voiceText);
    }

    @Override
    public void onLongClick(@Nullable String userName) {
        if (this.adapter.actionCallback != null) {
            BulletDetail.BulletMessage bulletMessage = new BulletDetail.BulletMessage();
            bulletMessage.setName(userName);
            this.adapter.actionCallback.onLongClick(bulletMessage);
        }
    }

    @Override
    public void recallMessage(String messageId) {
        // The adapter's channelId is read when the recall is sent; the reply goes to a
        // RecallRemoveCallback, which uses this listener's adapter and position.
        RequestManager.withDrawMessage(messageId, this.adapter.channelId, new RecallRemoveCallback(this));
    }

    @Override
    public void scrollToBottom() {
        // Scrolls only when this row is last in msgs and a chat listener is set.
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
