package com.belrafen.cinema.pad.view.livechat

import android.view.View
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo

/**
 * A tap on the sender's head asks the listener to show that user.
 */
internal class HeadClickListener(private val itemView: BaseVoiceMessageItemView, private val info: VoiceMessageInfo) : View.OnClickListener {

    override fun onClick(v: View) {
        itemView.listener?.clickedUserHead(info.send_user_id)
    }
}
