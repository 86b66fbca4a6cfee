/*
 * Carries out viewer list requests through RequestManager and reports each outcome to
 * IViewerListView wrapped in a SearchCallback. Failures go to the same view method as successes
 * through SearchCallback.failed(error), so the view must check the callback's state rather than
 * which method was called. For follow and remove, the success callback also carries context in obj
 * so the view can match the result to the user it concerns. A null success result from the list,
 * user-info and remove requests produces no callback at all.
 */
package com.belrafen.cinema.pad.activity.privatelive.presenter

import cn.belrafen.cinema.activity.privtecinema.view.IViewerListView

import com.belrafen.cinema.pad.activity.search.mode.SearchCallback
import com.belrafen.cinema.pad.entity.attention.AttentionResult
import com.belrafen.cinema.pad.entity.attention.GetAttentionBody
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity
import com.belrafen.cinema.pad.entity.privatelive.RemoveUserBody
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager

class ViewerListPresenterImpl(val viewerListView: IViewerListView) : ViewerListPresenter {

    override fun followOrUnFollowUser(actionType: Int, targetUserId: Int, userId: Int, channelId: String) {
        var mGetAttentionBody = GetAttentionBody()
        mGetAttentionBody.type = actionType
        // The target id is sent as a string while the follower id stays an Int, as
        // GetAttentionBody's fields take them.
        mGetAttentionBody.be_followed_user_id = targetUserId.toString()
        mGetAttentionBody.follow_user_id = userId
        mGetAttentionBody.channel_id = channelId
        RequestManager.commit_or_cancel_follow(mGetAttentionBody, object : ObserverCallback<AttentionResult>() {
            override fun onSuccess(t: AttentionResult) {
                // Attaching the request body lets the view read back which user the request
                // targeted and which follow type was applied.
                viewerListView.getAttentionSuccess(SearchCallback(t).apply { obj = mGetAttentionBody })
            }

            override fun onFailed(error: String) {
                viewerListView.getAttentionSuccess(SearchCallback.failed(error))
            }
        })
    }

    override fun getOnlineUserList(channelId: String, pageNum: Int, pageCount: Int) {
        RequestManager.get_online_users_by_channel(channelId, pageNum, pageCount, object : ObserverCallback<ViewerEntity>() {
            override fun onFailed(error: String?) {
                viewerListView.getOnlineUserListSuccess(SearchCallback.failed(error))
            }

            override fun onSuccess(t: ViewerEntity?) {
                t?.let {
                    viewerListView.getOnlineUserListSuccess(SearchCallback(t))
                }
            }
        })
    }

    override fun getOtherUserInfo(otherUserId: Int) {
        RequestManager.queryOtherUserInfo(otherUserId.toString(), object : ObserverCallback<SimpleUserEntity>() {
            override fun onFailed(error: String?) {
                viewerListView.getOtherUserSuccess(SearchCallback.failed(error))
            }

            override fun onSuccess(t: SimpleUserEntity?) {
                t?.let {
                    viewerListView.getOtherUserSuccess(SearchCallback(t))
                }
            }
        })
    }

    override fun removeUserFromRoom(channelId: String, removeUserId: Int) {
        // The remover is always the logged-in user taken from LoginUserManager, not an id supplied
        // by the caller.
        val userID = LoginUserManager.getInstance().userInfo.user_id
        val bodyEntity = RemoveUserBody(userID, channelId, removeUserId)
        RequestManager.remove_user(bodyEntity, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(error: String?) {
                viewerListView.removeUserSuccess(SearchCallback.failed(error))
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
                t?.let {
                    // obj carries the removed user's id so the view can tell which viewer to drop.
                    viewerListView.removeUserSuccess(SearchCallback<SendMovieMessageEntity>(t).apply {
                        obj = removeUserId
                    })
                    val content = it.content
                    // The toast appears only when the response reports status true, but the view
                    // has already been notified either way.
                    if (content.isStatus) {
                        ToastUtil.showToast("移除成功", 3000)
                    }

                }
            }
        })
    }



}
