/*
 * Plays a voice clip from a path through one lazily created MediaPlayer, held by a shared instance
 * returned from get(). start resets and reuses the player; on any exception it reports playError
 * and calls resetState. resetState clears isPlaying and sets SinglePlayer's volume to 1f on both
 * channels. stop does the same reset whether or not stopping throws.
 */
package com.belrafen.cinema.pad.utils

import android.media.MediaPlayer

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.client.tv.widget.previewplayer.SinglePlayer

class PlayVoiceUtil {
    val TAG = "PlayVoiceUtil"
    private var mediaPlayer: MediaPlayer? = null
    var isPlaying: Boolean = false

    companion object {
        private var instance: PlayVoiceUtil? = null
            get() {
                // Creates the instance on first read, so get() never sees null.
                if (null === field) {
                    field = PlayVoiceUtil()
                }
                return field
            }
            set(value) {
                field = value
            }

        @Synchronized
        fun get(): PlayVoiceUtil {
            return instance!!
        }
    }


    internal fun resetState() {
        isPlaying = false
        SinglePlayer.get().setVolume(1f, 1f)
    }

    fun init() {
        BelrafenLogUtil.d(TAG, "init")
        mediaPlayer = MediaPlayer()
    }

    fun start(path: String, listener: PlayerStatusListener) {
        if (mediaPlayer == null) {
            init()
        }
        try {
            // Set before preparing, so it is true even if preparing then fails; the catch clears
            // it again.
            isPlaying = true
            if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.reset()

            mediaPlayer?.setOnCompletionListener(PlayCompletionListener(this, listener))
            BelrafenLogUtil.d(TAG, "start")
            mediaPlayer?.setDataSource(path)
            // prepare is synchronous, so the calling thread waits until the source is ready.
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: Exception) {
            listener.playError(e)
            resetState()
            BelrafenLogUtil.d(TAG, "start exception   :  $e")
        }
    }

    fun stop() {
        try {
            BelrafenLogUtil.d(TAG, "stop")
            mediaPlayer?.stop()
            resetState()
        } catch (e: Exception) {
            resetState()
            BelrafenLogUtil.d(TAG, "stop exception   :  $e")
        }

    }

    interface PlayerStatusListener {
        fun playError(e: Exception)

        fun playComplete()
    }
}
