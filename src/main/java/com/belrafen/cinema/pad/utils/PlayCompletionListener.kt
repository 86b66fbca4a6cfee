package com.belrafen.cinema.pad.utils

import android.media.MediaPlayer

/**
 * Ends a voice message playback: resets the player state, then tells the listener.
 */
internal class PlayCompletionListener(
    private val util: PlayVoiceUtil,
    private val listener: PlayVoiceUtil.PlayerStatusListener
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        util.resetState()
        listener.playComplete()
    }
}
