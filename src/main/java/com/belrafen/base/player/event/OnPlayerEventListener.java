package com.belrafen.base.player.event;

import android.os.Bundle;

/**
 * Receives the player's events (the codes below and the decoder's own).
 */
public interface OnPlayerEventListener {

    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_RESET = -99008;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    /** Sent every second while playing: int_arg1 position, int_arg2 duration, int_arg3 buffered percent. */
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    int PLAYER_EVENT_ON_PROVIDER_DATA_START = -99050;
    /** serializable_data holds the resolved DataSource. */
    int PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS = -99051;
    int PLAYER_EVENT_ON_PROVIDER_DATA_ERROR = -99052;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
