/*
 * A layout with two package buttons. A click runs sendClickListener, records an action log with
 * the channel and user id, and opens one shared HallOwnerSendMoneyDialog titled for the chosen
 * package. The dialog is created once, on the first click, and gets channelId and
 * sendRedPacketListener at that moment. When the dialog submits, the listener builds a
 * SendPacketPostEntity and calls RequestManager.sendRedPackage, and the dialog is dismissed only
 * after a successful result.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.belrafen.vclog.VCLogGlobal
import cn.belrafen.vclog.utils.BelrafenLogUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.search.SendPacketPostEntity
import com.belrafen.cinema.pad.entity.search.SendPacketResultEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

class ChooseTypeView : RelativeLayout , View.OnClickListener{
    var sendClickListener: (()-> Unit)? = null
    var sendMoneyDialog: HallOwnerSendMoneyDialog? = null
    /**
     * Copied into the dialog only when the dialog is first created, so setting it later does not
     * reach a dialog that already exists.
     */
    var channelId = ""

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
        val layoutInflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated views directly to this layout.
        val view = layoutInflater.inflate(R.layout.choose_money_type_view_layout, this)
        view.findViewById<View>(R.id.ll_user_vip_package)
            .setOnClickListener(this)
        view.findViewById<View>(R.id.ll_pumpkin_seed_package)
            .setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Runs on every click, before the dialog opens, including clicks on ids that neither
        // branch matches.
        sendClickListener?.run { invoke() }
        when(v?.id) {
            R.id.ll_user_vip_package -> {
                showSendMoneyDialog(0)
            }
            R.id.ll_pumpkin_seed_package -> {
                showSendMoneyDialog(1)
            }
        }
    }

    /**
     * Type 0 and type 1 each set their own title and log. Any other value just shows the dialog
     * again with its previous title.
     */
    fun showSendMoneyDialog(type:Int) {
        if (sendMoneyDialog == null) {
            sendMoneyDialog = HallOwnerSendMoneyDialog(context)
            sendMoneyDialog?.channelId = channelId
            sendMoneyDialog?.sendRedPacketListener = sendRedPacketListener
        }
        if (type == 0) {
            VCLogGlobal.getInstance().setActionLog("FYU23" , channelId + "|" + LoginUserManager.getInstance().getUserInfo().user_id)
            sendMoneyDialog?.setTitle("会员红包")
        }else if(type == 1) {
            VCLogGlobal.getInstance().setActionLog("FYU22" , channelId + "|" + LoginUserManager.getInstance().getUserInfo().user_id)
            sendMoneyDialog?.setTitle("南瓜籽红包")
        }
        sendMoneyDialog?.show()
    }

    /**
     * A failed request is only logged, and the dialog stays open so it can be sent again.
     */
    private val sendRedPacketListener = object : HallOwnerSendMoneyDialog.SendRedPacketListener {

        override fun sendRedPacket(
            red_packet_type: String,
            red_packet_count: Int,
            red_receive_count: Int,
            send_time_type: String,
            send_time_start: String,
        ) {
            val entity = SendPacketPostEntity()
            entity.channel_id = channelId
            // The user id here comes from UserInfoGlobal, while the click logs read it from
            // LoginUserManager.
            entity.user_id = UserInfoGlobal.getInstance().getUserId().toString()
            entity.red_packet_type = red_packet_type
            entity.red_packet_count = red_packet_count
            entity.red_receive_count = red_receive_count
            entity.send_time_type = send_time_type
            entity.send_time_start = send_time_start
            RequestManager.sendRedPackage(entity, object : ObserverCallback<SendPacketResultEntity?>() {
                override fun onFailed(message: String?) {
                    BelrafenLogUtil.d("nihao", "发红包失败")
                }

                override fun onSuccess(t: SendPacketResultEntity?) {
                    BelrafenLogUtil.d("nihao", "发红包成功")
                    sendMoneyDialog?.dismiss()
                }
            })
        }
    }
}
