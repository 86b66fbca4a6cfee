/*
 * Handles the upload result of one recorded voice. A reply carrying a message id becomes a
 * CheckSoundStatusEntity, which updates the local chat item and is registered with
 * CheckVoiceStatusManager under that id. A request failure instead sets the message status to "2"
 * and redraws the whole list.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.livevoice.CheckSoundStatusEntity;
import com.belrafen.cinema.pad.entity.livevoice.PostFileResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.CheckVoiceStatusManager;

/**
 * Handles the upload result of one voice message. Both outcomes end in pollVoiceQueue, so the queue
 * advances whether or not the upload worked.
 */
class VoiceUploadCallback extends ObserverCallback<PostFileResultEntity>{
    final PrivateLiveActivity activity;
    final VoiceMessageInfo info;
    final String messageUrl;
    final int voiceLength;

    VoiceUploadCallback(PrivateLiveActivity activity, int voiceLength, String messageUrl, VoiceMessageInfo info) {
        this.activity = activity;
        this.voiceLength = voiceLength;
        this.messageUrl = messageUrl;
        this.info = info;
    }

    @Override
    public void onSuccess(PostFileResultEntity content) {
        // A reply without content or with an empty message id only logs. Unlike onFailed, it
        // leaves info's status unchanged.
        if (content != null && content.getContent() != null
            && !TextUtils.isEmpty(content.getContent().getMessage_id())) {
            BelrafenLogUtil.d("nihao", "上传成功");
            CheckSoundStatusEntity entity = new CheckSoundStatusEntity();
            entity.setMessage_id(content.getContent().getMessage_id());
            entity.setTask_id(content.getContent().getTask_id());
            // The length is stored as text, so 7 becomes "7".
            entity.setVoice_length(voiceLength + "");
            entity.setMessage_url(messageUrl);
            activity.chatFragment.getmAdapter().updateLocalMessage(entity);
            // The same entity object is passed to the adapter and to the manager, keyed by the
            // server's message id.
            CheckVoiceStatusManager.getInstance()
                .addMessage(content.getContent().getMessage_id(), entity);
        } else {
            //上传失败
            BelrafenLogUtil.d("nihao", "上传文件失败");
        }

        activity.pollVoiceQueue();
    }

    @Override
    public void onFailed(String message) {
        BelrafenLogUtil.d("nihao", "上传失败0： "  + "   " + message);
        info.setMessageStatus("2");
        activity.chatFragment.getmAdapter().notifyDataSetChanged();
        activity.pollVoiceQueue();
    }
}
