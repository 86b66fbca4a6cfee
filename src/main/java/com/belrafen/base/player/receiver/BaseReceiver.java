package com.belrafen.base.player.receiver;

import android.content.Context;
import android.os.Bundle;

/**
 * A member of a receiver group: gets the player's events and can send events back.
 */
public abstract class BaseReceiver {

    private final Context mContext;
    private ReceiverGroup mReceiverGroup;
    private PlayerStateGetter mPlayerStateGetter;
    private OnReceiverEventListener mOnReceiverEventListener;

    public BaseReceiver(Context context) {
        this.mContext = context;
    }

    final void bindGroup(ReceiverGroup receiverGroup) {
        this.mReceiverGroup = receiverGroup;
    }

    public final void bindStateGetter(PlayerStateGetter playerStateGetter) {
        this.mPlayerStateGetter = playerStateGetter;
    }

    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.mOnReceiverEventListener = onReceiverEventListener;
    }

    public final Context getContext() {
        return mContext;
    }

    protected final GroupValue getGroupValue() {
        return mReceiverGroup == null ? null : mReceiverGroup.getGroupValue();
    }

    /**
     * Null until the receiver is bound to a player.
     */
    public final PlayerStateGetter getPlayerStateGetter() {
        return mPlayerStateGetter;
    }

    /**
     * Sends an event to the player and the other receivers.
     */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    /**
     * Called once the receiver is bound to a player.
     */
    public void onReceiverBind() {
    }

    /**
     * Called when the receiver leaves the player.
     */
    public void onReceiverUnBind() {
    }

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);
}
