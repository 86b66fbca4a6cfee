/*
 * Implements OnErrorEventListener by passing each error event's code and Bundle unchanged to the
 * UsualPlayer given at construction, through its handleErrorEvent method.
 */
package com.belrafen.client.tv.widget.previewplayer;

import android.os.Bundle;

import com.belrafen.base.player.event.OnErrorEventListener;

import org.jetbrains.annotations.Nullable;

final class PlayerErrorForwarder implements OnErrorEventListener{
    PlayerErrorForwarder(UsualPlayer player){
        this.player = player;
    }

    final UsualPlayer player;

    @Override
    public final void onErrorEvent(int eventCode,@Nullable Bundle bundle){
        player.handleErrorEvent(eventCode,bundle);
    }
}
