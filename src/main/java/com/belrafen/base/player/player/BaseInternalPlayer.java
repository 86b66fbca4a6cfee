/*
 * Holds a decoder's state code and passes its events to at most one player-event listener and one
 * error listener. Subclasses record each change with updateStatus and report through
 * submitPlayerEvent or submitErrorEvent, which drop the event while no listener is set. canPause
 * and rightState only test the recorded code, which starts as STATE_IDLE and changes only through
 * updateStatus.
 */
package com.belrafen.base.player.player;

import android.os.Bundle;

import com.belrafen.base.player.event.OnErrorEventListener;
import com.belrafen.base.player.event.OnPlayerEventListener;

/**
 * Base of the decoders: keeps the state and passes the decoder's events on.
 */
public abstract class BaseInternalPlayer implements IPlayer {

    private int mCurrentState = STATE_IDLE;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public final void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.mOnPlayerEventListener = onPlayerEventListener;
    }

    public final void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        this.mOnErrorEventListener = onErrorEventListener;
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    /**
     * No transition is checked and any int is stored, so subclasses must pass the IPlayer state
     * codes for canPause, rightState and getState to mean anything.
     */
    protected final void updateStatus(int status) {
        this.mCurrentState = status;
    }

    /**
     * A pause is possible once prepared and while playing.
     */
    protected final boolean canPause() {
        return mCurrentState == STATE_PREPARED || mCurrentState == STATE_STARTED;
    }

    /**
     * Settings apply unless the decoder is in error or released.
     */
    protected final boolean rightState() {
        return mCurrentState != STATE_ERROR && mCurrentState != STATE_END;
    }

    @Override
    public final int getState() {
        return mCurrentState;
    }
}
