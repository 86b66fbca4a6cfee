/*
 * Vibrates the device for 300 ms unless the ringer is silent. The vibrator and audio manager are
 * looked up once from the application when the object is first used; if either is null,
 * shakeLittle does nothing.
 */
package com.belrafen.cinema.pad.utils

import android.content.Context
import android.media.AudioManager
import android.os.Vibrator

import com.belrafen.cinema.pad.application.PumpkinApplication

/**
 * @desc: 震动类
 */
object ShakeHelper {
    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null

    init {
        val application = PumpkinApplication.getInstance()
        vibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        audioManager = application.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    fun shakeLittle() {
        if (vibrator == null || audioManager == null) return
        if (audioManager!!.ringerMode != AudioManager.RINGER_MODE_SILENT) vibrator!!.vibrate(300)
    }
}
