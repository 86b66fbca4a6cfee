/*
 * Receives the result of an attention request made for LiveActivityNewPlayer and discards it:
 * onSuccess and onFailed are both empty, so neither outcome changes the activity.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.attention.AttentionResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class AttentionCallback extends ObserverCallback<AttentionResult> {
    final LiveActivityNewPlayer activity;

    AttentionCallback(LiveActivityNewPlayer liveActivityNewPlayer) {
        this.activity = liveActivityNewPlayer;
    }

    @Override
    public void onSuccess(AttentionResult attentionResult) {
    }

    @Override
    public void onFailed(String str) {
    }
}
