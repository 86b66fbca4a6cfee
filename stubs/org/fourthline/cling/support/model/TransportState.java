// Stand-in for Cling's org.fourthline.cling.support.model.TransportState: the AVTransport states
// the app uses.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED,
    PLAYING,
    PAUSED_PLAYBACK
}
