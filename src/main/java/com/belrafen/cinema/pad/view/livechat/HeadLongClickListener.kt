package com.belrafen.cinema.pad.view.livechat

import android.view.View
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo

/**
 * A long press on the sender's head asks the listener to mention that user.
 */
internal class HeadLongClickListener(private val itemView: BaseVoiceMessageItemView, private val info: VoiceMessageInfo) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        itemView.listener?.onLongClick(info.name)
        return true
    }
}
