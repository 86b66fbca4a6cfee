/*
 * Implements OnPlayerEventListener by passing each player event's code and Bundle unchanged to the
 * UsualPlayer given at construction, through its handlePlayerEvent method.
 */
package com.belrafen.client.tv.widget.previewplayer;

import android.os.Bundle;

import com.belrafen.base.player.event.OnPlayerEventListener;

import org.jetbrains.annotations.Nullable;

final class PlayerEventForwarder implements OnPlayerEventListener{
    PlayerEventForwarder(UsualPlayer player){
        this.player = player;
    }

    final UsualPlayer player;

    @Override
    public final void onPlayerEvent(int eventCode,@Nullable Bundle bundle){
        player.handlePlayerEvent(eventCode,bundle);
    }
}
