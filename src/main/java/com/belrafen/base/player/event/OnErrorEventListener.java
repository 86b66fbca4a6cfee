package com.belrafen.base.player.event;

import android.os.Bundle;

/**
 * Receives the player's error events.
 */
public interface OnErrorEventListener {

    void onErrorEvent(int eventCode, Bundle bundle);
}
