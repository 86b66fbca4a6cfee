/*
 * Voice message item for the user's own messages, supplying its layout. On long press it hides the
 * report divider, the recall text and the menu once the message start time is more than two
 * minutes old, then posts an alignment runnable on the menu.
 */
package com.belrafen.cinema.pad.view.livechat

import android.content.Context
import android.view.View

import com.belrafen.cinema.pad.R

class VoiceMessageMyselfItemView(context: Context?) : BaseVoiceMessageItemView(context) {
    override fun getResId(): Int {
        return R.layout.chat_voice_myself_view
    }

    override fun messageLongClick() {
        var pastTime = System.currentTimeMillis() - (messageInfo?.start_time ?: 0L)
        if (pastTime > 2 * 60 * 1000) {
            line_report_right?.visibility = View.GONE
            tv_recall_txt.visibility = View.GONE
            ll_long_cllick_layout.visibility = View.INVISIBLE
        }
        ll_long_cllick_layout.post(
            VoiceMessageLongClickAligner(this)
        )
    }
}
