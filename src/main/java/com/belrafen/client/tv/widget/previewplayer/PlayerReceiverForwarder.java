/*
 * Implements OnReceiverEventListener by passing each receiver event's code and Bundle unchanged to
 * the UsualPlayer given at construction, through its handleReceiverEvent method.
 */
package com.belrafen.client.tv.widget.previewplayer;

import android.os.Bundle;

import com.belrafen.base.player.receiver.OnReceiverEventListener;

import org.jetbrains.annotations.Nullable;

final class PlayerReceiverForwarder implements OnReceiverEventListener{
    PlayerReceiverForwarder(UsualPlayer player){
        this.player = player;
    }

    final UsualPlayer player;

    @Override
    public final void onReceiverEvent(int eventCode,@Nullable Bundle bundle){
        player.handleReceiverEvent(eventCode,bundle);
    }
}
