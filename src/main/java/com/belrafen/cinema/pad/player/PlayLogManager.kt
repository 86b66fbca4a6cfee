/*
 * Maps events from the shared SinglePlayer onto calls to the PlayerActionLoggerNewPlayer
 * singleton. The listener is exposed through playerListener, and a caller has to register it with
 * the player. For each event, the player's duration and current position are read at the moment
 * the event arrives and passed along, with the first two logger arguments fixed at 0. Events that
 * are not listed are ignored. onErrorEvent does nothing, so onError is reached only through two
 * codes in onPlayerEvent. If the logger instance is null, every call here does nothing.
 */
package com.belrafen.cinema.pad.player

import android.os.Bundle

import com.belrafen.base.player.event.OnPlayerEventListener
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer
import com.belrafen.client.tv.widget.previewplayer.SinglePlayerEventListener

object PlayLogManager {

    /**
     * Captured once, when PlayLogManager is first accessed. The ?. calls below do nothing if it is
     * null.
     */
    private val playerActionNewPlayer: PlayerActionLoggerNewPlayer? = PlayerActionLoggerNewPlayer.getInstance()

    private val playerEventListener = object : SinglePlayerEventListener() {

        // Errors reported on this channel are not logged.
        override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {

        }

        override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
            // Read before the when, so each branch gets the values at event time, even branches
            // such as onFirstStart that do not use them.
            val totalDuration = SinglePlayer.getDuration()
            val position = SinglePlayer.getCurrentPosition()
            when (eventCode) {
                OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR -> {
                    // Provider data errors are logged with error code -99052, not with the event
                    // constant itself.
                    playerActionNewPlayer?.onError(0, 0, -99052, position, totalDuration)
                }
                OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE -> {
                    playerActionNewPlayer?.onComplete(0, 0, position, totalDuration)
                }
                OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE -> {
                    // Pause also passes isInBackGround, a static flag on the logger class that is
                    // read at event time.
                    playerActionNewPlayer?.onPause(PlayerActionLoggerNewPlayer.isInBackGround, 0, 0, position, totalDuration)
                }
                -99010 -> {
                    // The raw codes come in pairs: -99010 starts a buffer here and -99011 ends it,
                    // and -99013 and -99014 do the same for seeking.
                    playerActionNewPlayer?.onBufferStart(0, 0, position, totalDuration)
                }
                -99011 -> {
                    playerActionNewPlayer?.onBufferEnd(0, 0, position, totalDuration)
                }
                -99028 -> {
                    // This error passes its own event code through unchanged.
                    playerActionNewPlayer?.onError(0, 0, -99028, position, totalDuration)

                }
                -99013 -> {
                    playerActionNewPlayer?.onSeekStart(0, 0, position, totalDuration)

                }
                -99014 -> {
                    playerActionNewPlayer?.onSeekEnd(0, 0, position, totalDuration)

                }
                -99018 -> {
                    playerActionNewPlayer?.onFirstStart()

                }
                OnPlayerEventListener.PLAYER_EVENT_ON_RESUME -> {
                    // Resume is logged as onStart, so the logger gets a start for every resume in
                    // addition to onFirstStart for -99018.
                    playerActionNewPlayer?.onStart(0, 0, position, totalDuration)

                }
            }
        }
    }

    /**
     * Always returns the same listener object.
     */
    val playerListener: SinglePlayerEventListener
        get() = playerEventListener
}
