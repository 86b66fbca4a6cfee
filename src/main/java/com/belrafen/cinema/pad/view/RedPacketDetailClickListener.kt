/*
 * Acts on the red packet dialog's getStatus: 1 shows a toast, 0 logs and receives the packet, 3
 * swaps to a HallOwnerChooseMoneyTypeDialog, and any other status does nothing.
 */
package com.belrafen.cinema.pad.view

import android.view.View
import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.cinema.pad.utils.ToastUtil

internal class RedPacketDetailClickListener(private val dialog: RedPacketDetailDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        if (dialog.getStatus == 1) {//非关注状态
            ToastUtil.showToast("关注厅主后才可领取红包哦~", 3000)
        } else if (dialog.getStatus == 0) {//可抢红包状态
            //领取红包
            VCLogGlobal.getInstance().setActionLog("FYU39")
            dialog.receiveRedPacket()
        } else if (dialog.getStatus == 3) {
            // The new dialog takes this dialog's context before this one is dismissed.
            val chooseDialog = HallOwnerChooseMoneyTypeDialog(dialog.context, 3)
            chooseDialog.channelId = dialog.channelId.toString()
            chooseDialog.show()
            dialog.dismiss()
        }
    }
}
