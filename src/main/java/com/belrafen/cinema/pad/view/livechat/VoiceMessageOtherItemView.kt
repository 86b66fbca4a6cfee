/*
 * Voice message item for other users' messages, supplying its layout. On long press it shows the
 * menu and centres it horizontally over the voice bubble by changing the menu's left margin.
 */
package com.belrafen.cinema.pad.view.livechat

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.belrafen.cinema.pad.R

class VoiceMessageOtherItemView(context: Context?) : BaseVoiceMessageItemView(context) {
    override fun getResId(): Int {
        return R.layout.chat_voice_other_view
    }

    override fun messageLongClick() {
        ll_long_cllick_layout.visibility = View.VISIBLE
        val layoutParams =
            ll_long_cllick_layout.layoutParams as ConstraintLayout.LayoutParams
        // Uses the last measured widths: with a 300 px bubble, a 200 px menu and a margin of 20,
        // the result is 20 + 50 = 70; a 400 px menu gives 20 - 50 = -30, which shifts it left.
        layoutParams.leftMargin = if (rl_voice_message.measuredWidth >
            ll_long_cllick_layout.measuredWidth
        ) {
            messageLeftMargin + (rl_voice_message.measuredWidth -
                    ll_long_cllick_layout.measuredWidth) / 2
        } else {
            messageLeftMargin - (ll_long_cllick_layout.measuredWidth -
                    rl_voice_message.measuredWidth) / 2
        }
        ll_long_cllick_layout.layoutParams = layoutParams
    }
}
