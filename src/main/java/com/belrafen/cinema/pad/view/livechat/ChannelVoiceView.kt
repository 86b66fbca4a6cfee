/*
 * Turns press-and-hold touches on an inflated text label into voice recording events for a
 * VoiceRecordingListener. A press checks the RECORD_AUDIO permission and stores the start position
 * and time. Each move chooses between cancel and continue by how far the finger has risen. Release
 * chooses between send, a too-short failure and a plain failure. The fields carry state from one
 * touch event to the next, so each gesture must begin with ACTION_DOWN.
 */
package com.belrafen.cinema.pad.view.livechat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belrafen.cinema.pad.R
import com.belrafen.vcinemalibrary.base.BaseApplication

/**
 * 频道的语音消息发送的视图
 */
class ChannelVoiceView : RelativeLayout, View.OnTouchListener {

    lateinit var textVoice: TextView

    /**
     * Keeps recording() to one call per gesture and is set back to true on release or cancel.
     */
    var isFirstClick = true
    var downY = 0F
    var oldMoveY = 0F
    var time = 0L
    /**
     * A move that stays within the cancel distance sets this true, and a move beyond it sets it
     * false; send() fires only if it is true at release.
     */
    var isSendVoice = false

    var listener: VoiceRecordingListener? = null
    /**
     * When false, the move and release branches do nothing for the current gesture; it is set back
     * to true when that gesture ends.
     */
    var hasPermission = true

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun init() {

        textVoice = LayoutInflater.from(context).inflate(R.layout.view_channel_voice, this)
            .findViewById<TextView>(R.id.channel_voice_text)

        textVoice.setOnTouchListener(this)


    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if ((event?.action == MotionEvent.ACTION_DOWN)) {

            // Permission is checked against the current activity from BaseApplication, not against
            // this view's context.
            if (ContextCompat.checkSelfPermission(
                    BaseApplication.getCurrentActivity(),
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                hasPermission = true
                isSendVoice = false

                downY = event.y

                time = System.currentTimeMillis()
                textVoice.text = context.resources.getString(R.string.channel_voice_send)
                textVoice.setBackgroundResource(R.drawable.corners_16dp_333333_bg)


            } else {
                hasPermission = false
            }
            // recording() runs whether or not permission was granted, so the listener receives the
            // down action in both cases.
            if (isFirstClick) {
                listener?.recording(event.action)
            }
            isFirstClick = false

        } else if ((event?.action == MotionEvent.ACTION_UP) ||
            (event?.action == MotionEvent.ACTION_CANCEL)
        ) {
            textVoice.text = context.resources.getString(R.string.channel_voice_recording)
            textVoice.setBackgroundResource(R.drawable.corners_16dp_666666_bg)
            if (hasPermission) {
                // A hold of 1,000 ms or less reports sendFailed(true); for example, a 1,200 ms
                // hold after a move sends, while an 800 ms hold counts as too short.
                if (System.currentTimeMillis() - time > 1_000L) {

                    if (isSendVoice) {
                        listener?.send()

                    } else {

                        listener?.sendFailed(false)
                    }

                } else {
                    listener?.sendFailed(true)
                }
            }

            hasPermission = true
            isFirstClick = true

        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            if (hasPermission) {
                val moveY = event.y

                // A finger more than 260 pixels above the down point cancels: downY 500 and moveY
                // 200 give -300, which cancels.
                if ((moveY - downY) < -260) {

                    oldMoveY = moveY
                    isSendVoice = false

                    listener?.cancel()
                    textVoice.text = context.resources.getString(R.string.channel_voice_send_cancel)

                } else {

                    textVoice.text = context.resources.getString(R.string.channel_voice_send)

                    listener?.changeRecord(event.action)
                    isSendVoice = true

                    oldMoveY = moveY
                }
            }
        }

        // The event is always consumed, so the label keeps receiving the rest of the gesture.
        return true
    }

    interface VoiceRecordingListener {

        fun recording(action: Int)

        fun sendFailed(isTooShort: Boolean)

        fun changeRecord(action: Int)

        fun cancel()

        fun send()
    }

}
