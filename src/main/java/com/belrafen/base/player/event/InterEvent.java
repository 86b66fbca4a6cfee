package com.belrafen.base.player.event;

/**
 * Receiver event codes by which covers ask the player to act.
 */
public interface InterEvent {

    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    /** int_data holds the target position in ms. */
    int CODE_REQUEST_SEEK = -66005;
}
