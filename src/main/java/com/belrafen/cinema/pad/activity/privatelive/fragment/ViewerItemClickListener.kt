/*
 * Reacts to taps on child views inside a viewer list row, first recording the tapped viewer on the
 * fragment as selectedViewerInfo and then branching on the view id. A tap on the avatar closes any
 * open detail dialog. For anyone other than the logged-in user, it also logs the action and asks
 * the presenter for that user's details behind a progress dialog. A tap on the follow button flips
 * the follow state through the presenter and updates the row's text immediately.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment

import android.view.View

import cn.belrafen.vclog.VCLogGlobal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.ResumeCheckUtil
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

internal class ViewerItemClickListener(private val fragment: ViewersListFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Negative positions are ignored so that adapter.data is never indexed with them.
        if (position < 0) {
            return
        }
        // A row whose item is not a ViewerInfo leaves the selection null, which the branches below
        // check for.
        fragment.selectedViewerInfo = adapter.data[position] as? ViewerInfo
        when (view.id) {
            R.id.item_viewer_civ_header -> {
                // 点击用户头像
                // 防止多次点击
                if (ResumeCheckUtil.checkTag("ViewersListFragment")) {
                    return
                }
                fragment.userDetailDialog?.dismiss()
                val myUserId = UserInfoGlobal.getInstance().userId
                // 不是自己时查询他人信息
                if (null == fragment.selectedViewerInfo || myUserId != fragment.selectedViewerInfo!!.user_id) {
                    fragment.showProgressDialog(fragment.context)
                    fragment.selectedViewerInfo?.let {
                        VCLogGlobal.getInstance().setActionLog("FY35", it.user_id.toString())
                        fragment.presenter.getOtherUserInfo(it.user_id)
                    }
                }
            }

            R.id.item_viewer_tv_status -> {
                // 点击关注按钮
                if (null == fragment.selectedViewerInfo) {
                    return
                }
                val tempState: Int
                // This uses the same rule as the menu callback: status 1 means already followed,
                // so the tap unfollows.
                if (fragment.selectedViewerInfo!!.followed_status == 1) {
                    // 已关注，取消关注
                    VCLogGlobal.getInstance().setActionLog("FY37")
                    tempState = Config.INSTANCE.CANCEL_ATTENTION_TYPE
                } else {
                    // 点击关注
                    VCLogGlobal.getInstance().setActionLog("FY36")
                    tempState = Config.INSTANCE.ATTENTION_TYPE
                }
                fragment.presenter.followOrUnFollowUser(
                    tempState, fragment.selectedViewerInfo!!.user_id,
                    UserInfoGlobal.getInstance().userId, fragment.channelId
                )
                // 改变adapter文字
                fragment.viewerListAdapter?.changeUserFollowState(fragment.selectedViewerInfo!!.user_id, tempState)
            }
        }
    }

}
