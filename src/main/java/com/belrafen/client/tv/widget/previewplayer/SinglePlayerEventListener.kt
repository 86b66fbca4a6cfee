/*
 * Provides no-op defaults for the player, error and receiver event callbacks, so subclasses
 * override only the ones they need. isAdded records whether SinglePlayer.addEventListener has
 * already registered the instance.
 */
package com.belrafen.client.tv.widget.previewplayer

import android.os.Bundle
import com.belrafen.base.player.event.OnErrorEventListener
import com.belrafen.base.player.event.OnPlayerEventListener
import com.belrafen.base.player.receiver.OnReceiverEventListener

/**
 * 单一监听事件监听
 */
abstract class SinglePlayerEventListener : OnPlayerEventListener, OnErrorEventListener,
    OnReceiverEventListener {
    var isAdded = false

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {}

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}

}
