package com.belrafen.base.player.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The receivers (covers) attached to a player, by key, and the values they share.
 */
public class ReceiverGroup {

    private final Map<String, BaseReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue = new GroupValue();
    private OnReceiverGroupChangeListener mOnReceiverGroupChangeListener;

    /**
     * Told when receivers join or leave, to bind them to the player.
     */
    public interface OnReceiverGroupChangeListener {

        void onReceiverAdded(BaseReceiver receiver);

        void onReceiverRemoved(BaseReceiver receiver);
    }

    public void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        this.mOnReceiverGroupChangeListener = listener;
    }

    /**
     * Adds the receiver under key, replacing the one the key held.
     */
    public void addReceiver(String key, BaseReceiver receiver) {
        BaseReceiver old = mReceivers.get(key);
        if (old == receiver) {
            return;
        }
        if (old != null) {
            removeReceiver(key);
        }
        receiver.bindGroup(this);
        mReceivers.put(key, receiver);
        if (mOnReceiverGroupChangeListener != null) {
            mOnReceiverGroupChangeListener.onReceiverAdded(receiver);
        }
    }

    public void removeReceiver(String key) {
        BaseReceiver receiver = mReceivers.remove(key);
        if (receiver != null && mOnReceiverGroupChangeListener != null) {
            mOnReceiverGroupChangeListener.onReceiverRemoved(receiver);
        }
    }

    public void clearReceivers() {
        for (String key : new ArrayList<>(mReceivers.keySet())) {
            removeReceiver(key);
        }
    }

    /**
     * A copy, so receivers may join or leave while it is walked.
     */
    public List<BaseReceiver> getReceivers() {
        return new ArrayList<>(mReceivers.values());
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }
}
