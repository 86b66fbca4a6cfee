/*
 * Handles child-view clicks in the red-packet detail list for a RedPacketDetailDialog. The follow
 * button logs an action, reports the user name to the dialog's listener and closes the dialog. The
 * avatar logs a different action and passes the whole user entry, leaving the dialog open.
 */
package com.belrafen.cinema.pad.view

import android.view.View

import cn.belrafen.vclog.VCLogGlobal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.privatelive.LuckListEntity

internal class RedPacketDetailItemClickListener(val dialog: RedPacketDetailDialog) : BaseQuickAdapter.OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // The cast expects every adapter row to be a UserListBean; any other item type throws
        // ClassCastException.
        val userBean : LuckListEntity.ContentBean.UserListBean = adapter.data[i] as LuckListEntity.ContentBean.UserListBean
        when(view.id) {
            R.id.redpacket_detail_item_attention -> {
                VCLogGlobal.getInstance().setActionLog("FYU42")
                // A null listener skips the callback, but the dialog is still dismissed.
                dialog.listener?.clickAttention(userBean.user_name)
                dialog.dismiss()
            }
            R.id.redpacket_detail_item_usericon -> {
                VCLogGlobal.getInstance().setActionLog("FYU41")
                dialog.listener?.clickHead(userBean)
            }
        }
    }

}
