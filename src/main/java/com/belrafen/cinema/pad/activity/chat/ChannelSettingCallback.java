/*
 * Applies the channel's voice settings to the private chat fragment once the settings request
 * returns, and stores both flags on the fragment for later use.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.view.View;

import com.belrafen.cinema.pad.entity.privatelive.PvtChannelSettingEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

final class ChannelSettingCallback extends ObserverCallback<PvtChannelSettingEntity> {
    final PvtLiveChatFragment fragment;

    ChannelSettingCallback(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PvtChannelSettingEntity entity) {
        if (entity != null && entity.content != null) {
            fragment.sysPhonetics = entity.content.sys_phonetics;
            fragment.phoneticsState = entity.content.phonetics;
            // The voice button shows only when both flags are non-zero; for example, system 1 with
            // channel 0 hides it. A null entity, null content or a failed request also hides it.
            if (fragment.sysPhonetics == 0 || fragment.phoneticsState == 0) {
                fragment.voiceImage.setVisibility(View.GONE);
            } else {
                fragment.voiceImage.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.voiceImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String exception) {
        fragment.voiceImage.setVisibility(View.GONE);
    }
}
