package com.belrafen.base.player.player;

/**
 * Implemented by receivers that want the playing position every second.
 */
public interface OnTimerUpdateListener {

    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
