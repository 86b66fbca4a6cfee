package com.belrafen.base.player.receiver;

/**
 * Lets receivers read the player's state and position.
 */
public interface PlayerStateGetter {

    int getState();

    int getCurrentPosition();

    int getDuration();
}
