/*
 * Runnable that makes one status request through CheckVoiceStatusManager each time it runs.
 */
package com.belrafen.cinema.pad.utils;

class VoiceStatusCheckTask implements Runnable {
    final CheckVoiceStatusManager manager;

    VoiceStatusCheckTask(CheckVoiceStatusManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.requestSoundStatus();
    }
}
