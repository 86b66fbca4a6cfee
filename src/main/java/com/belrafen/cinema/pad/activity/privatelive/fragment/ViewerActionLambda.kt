/*
 * Handles the action a user picks from a viewer's menu by dispatching on an integer code to the
 * owning fragment. Because it implements the function type (ViewerInfo, Int) -> Unit, an instance
 * can be passed directly as the menu callback. Code 0 opens the fragment's removal dialog. Code 1
 * toggles following through the fragment's presenter and then refreshes both the detail dialog and
 * the list. Any other code inserts an @-mention into the activity's input.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment

import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity
import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * 观众菜单操作的回调
 */
internal class ViewerActionLambda(private val fragment: ViewersListFragment) : (ViewerInfo, Int) -> Unit {
    override fun invoke(viewerInfo: ViewerInfo, action: Int) {
        handleViewerAction(viewerInfo, action)
    }

    /**
     * 处理观众操作：0 移除，1 关注/取关，其余为 @ 用户
     */
    private fun handleViewerAction(viewerInfo: ViewerInfo, action: Int) {
        when (action) {
            0 -> {
                // 移除用户
                fragment.showRemoveUserDialog(viewerInfo)
            }

            1 -> {
                // 处理关注状态
                val isFollowed = viewerInfo.followed_status == 1
                val loginUserId = UserInfoGlobal.getInstance().userId
                // A followed_status of 1 counts as followed, so CANCEL_ATTENTION_TYPE is sent; 0
                // or any other value sends ATTENTION_TYPE.
                val operateType = if (isFollowed) {
                    Config.INSTANCE.CANCEL_ATTENTION_TYPE
                } else {
                    Config.INSTANCE.ATTENTION_TYPE
                }
                // 发起请求
                fragment.presenter.followOrUnFollowUser(operateType, viewerInfo.user_id, loginUserId, fragment.channelId)
                // 更新弹窗状态
                fragment.userDetailDialog?.changeUserState(viewerInfo.user_id, operateType)
                // 更新列表状态
                fragment.viewerListAdapter?.changeUserFollowState(viewerInfo.user_id, operateType)
            }

            else -> {
                val event = "@" + viewerInfo.user_name + " "
                (fragment.activity as PrivateLiveActivity).onClickEditListener(event, false, false)
            }
        }
    }
}
