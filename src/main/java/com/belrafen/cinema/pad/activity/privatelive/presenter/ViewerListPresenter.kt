package com.belrafen.cinema.pad.activity.privatelive.presenter

/**
 * 观众列表Presenter
 */
interface ViewerListPresenter {
    /**
     *  关注或者取关用户
     */
    fun followOrUnFollowUser(actionType: Int, targetUserId: Int, userId: Int, channelId: String)
    /**
     * 获取房间在线人信息
     */
    fun getOnlineUserList(channelId: String, pageNum: Int, pageCount: Int)
    /**
     * 获取指定用户的信息
     */
    fun getOtherUserInfo(otherUserId: Int)

    /**
     * 从房间中移出用户
     */
    fun removeUserFromRoom(channelId: String, removeUserId: Int)
}
