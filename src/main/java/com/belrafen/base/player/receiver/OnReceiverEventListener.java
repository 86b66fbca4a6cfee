package com.belrafen.base.player.receiver;

import android.os.Bundle;

/**
 * Receives the events receivers send.
 */
public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
