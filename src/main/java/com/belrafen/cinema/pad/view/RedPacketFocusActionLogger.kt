/*
 * When focus is gained, records one action log code through the shared VCLogGlobal instance,
 * choosing the code by whether the dialog's red packet type is the VIP type; losing focus logs
 * nothing.
 */
package com.belrafen.cinema.pad.view

import android.view.View
import cn.belrafen.vclog.VCLogGlobal

/**
 * 获取焦点时上报行为日志
 */
internal class RedPacketFocusActionLogger(
    private val dialog: HallOwnerSendMoneyDialog
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            VCLogGlobal.getInstance().setActionLog(if (dialog.redPacketType == dialog.RED_PACKET_TYPE_VIP) "FYU33" else "FYU26")
        }
    }
}
