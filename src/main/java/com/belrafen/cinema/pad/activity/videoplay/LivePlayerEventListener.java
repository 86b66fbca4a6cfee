/*
 * Passes player, receiver and error events to SinglePlayerEventListener unchanged. When playback
 * completes, it also asks the LiveActivityNewPlayer to refresh the current channel by calling
 * isTopActivity with that player's channelId.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.Bundle;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayerEventListener;

import org.jetbrains.annotations.Nullable;

class LivePlayerEventListener extends SinglePlayerEventListener {
    final LiveActivityNewPlayer player;

    LivePlayerEventListener(com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onReceiverEvent(int eventCode, @Nullable Bundle bundle) {
        super.onReceiverEvent(eventCode, bundle);
    }

    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle bundle) {
        // The superclass handling runs first; the play-complete code is the only event code that
        // gets extra behaviour here.
        super.onPlayerEvent(eventCode, bundle);
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            player.isTopActivity(player.channelId);// 重刷频道
        }
    }

    @Override
    public void onErrorEvent(int eventCode, @Nullable Bundle bundle) {
        super.onErrorEvent(eventCode, bundle);
    }
}
