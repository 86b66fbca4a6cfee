/*
 * Passes voice message status results from CheckVoiceStatusManager to the chat panel, which
 * updates the status of its voice messages.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.entity.livevoice.CheckSoundResultEntity;
import com.belrafen.cinema.pad.utils.CheckVoiceStatusManager;

import java.util.List;

class VoiceCheckStatusListener implements CheckVoiceStatusManager.CheckStatusListener {
    final PrivateLiveActivity activity;

    VoiceCheckStatusListener(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(List<CheckSoundResultEntity.ContentBean> list) {
        // Status updates that arrive while chatFragment is null are dropped, not queued.
        if (activity.chatFragment != null) {
            // The whole list is handed over as received, with no filtering or copying here.
            activity.chatFragment.updateMessageStatus(list);
        }
    }
}
