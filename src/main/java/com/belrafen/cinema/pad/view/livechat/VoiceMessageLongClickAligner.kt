/*
 * Shows the long-press menu of your own voice message when its status is "0", and sets the menu's
 * right margin so the menu is centered on the voice bubble. It reads measured widths, so it aligns
 * correctly only after both views have been measured.
 */
package com.belrafen.cinema.pad.view.livechat

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

/**
 *  自己发送的语音消息长按对齐
 */
internal class VoiceMessageLongClickAligner(val itemView: VoiceMessageMyselfItemView) : Runnable {

    override fun run() {
        if (itemView.messageInfo?.messageStatus.equals("0")) {
            // 消息状态为0时，显示并对齐长按布局
            itemView.ll_long_cllick_layout.visibility = View.VISIBLE
            val layoutParams = itemView.ll_long_cllick_layout.layoutParams
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Both branches equal messageLeftMargin plus half the width difference. With bubble
            // 200, menu 100 and margin 10, the margin is 10 + 50 = 60. With bubble 100, menu 160
            // and margin 10, it is 10 - 30 = -20.
            params.rightMargin = if (itemView.rl_voice_message.measuredWidth > itemView.ll_long_cllick_layout.measuredWidth) {
                itemView.messageLeftMargin + (itemView.rl_voice_message.measuredWidth - itemView.ll_long_cllick_layout.measuredWidth) / 2
            } else {
                itemView.messageLeftMargin - (itemView.ll_long_cllick_layout.measuredWidth - itemView.rl_voice_message.measuredWidth) / 2
            }
            itemView.ll_long_cllick_layout.layoutParams = params
        }
    }

}
