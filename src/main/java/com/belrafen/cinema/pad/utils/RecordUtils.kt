/*
 * Records microphone audio to a file as AAC in an ADTS stream, through one MediaRecorder held by a
 * lazily created singleton. startRecord clears or creates the target file, then builds,
 * configures, prepares and starts a new recorder. stopRecord stops that recorder, releases it and
 * clears the field, so calls are meant to pair start with stop. Failures in either step are
 * printed or logged rather than thrown.
 */
package com.belrafen.cinema.pad.utils

import android.media.MediaRecorder

import cn.belrafen.vclog.utils.BelrafenLogUtil

import java.io.File
import java.io.IOException

/**
 * @desc: 录音
 */
class RecordUtils {
    var mediaRecorder: MediaRecorder? = null

    companion object {
        private var instance: RecordUtils? = null

        @Synchronized
        fun get(): RecordUtils {
            // get is synchronized, so two threads cannot both see null and create two instances;
            // the !! cannot fail because ensureInstance has just assigned the field.
            return ensureInstance()!!
        }

        private fun ensureInstance(): RecordUtils? {
            if (instance == null) {
                instance = RecordUtils()
            }

            return instance
        }
    }

    /**
     * MediaRecorder needs this order: source, then output format, then encoder settings, then
     * output file, then prepare, then start. A call out of order throws IllegalStateException.
     */
    private fun configureAndStart(audioPath: String) {
        mediaRecorder = MediaRecorder()
        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        mediaRecorder?.setAudioSamplingRate(44100) // 采样率
        mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder?.setAudioEncodingBitRate(96000) // 比特率
        mediaRecorder?.setOutputFile(audioPath)
        mediaRecorder?.prepare()
        mediaRecorder?.start()
    }

    fun startRecord(path: String) {
        val file = File(path)
        try {
            // An existing file is deleted so no old audio remains; otherwise an empty file is
            // created first.
            if (file.exists()) {
                file.delete()
            } else {
                file.createNewFile()
            }
            configureAndStart(path)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    fun stopRecord() {
        try {
            mediaRecorder?.setOnErrorListener(null)
            mediaRecorder?.setOnInfoListener(null)
            mediaRecorder?.setPreviewDisplay(null)
            // 结束
            mediaRecorder?.stop()
        } catch (e: IllegalStateException) {
            BelrafenLogUtil.i("Exception", e.toString());
        } catch (e: RuntimeException) {
            BelrafenLogUtil.i("Exception", e.toString());
        } catch (e: Exception) {
            BelrafenLogUtil.i("Exception", e.toString());
        }
        // release runs even when stop threw, for example when too little audio was captured.
        // Setting the field to null makes a second stopRecord do nothing.
        mediaRecorder?.release()
        mediaRecorder = null
    }
}
