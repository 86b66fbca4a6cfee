package com.belrafen.cinema.pad.activity.privatelive.presenter

import com.belrafen.cinema.pad.activity.videoplay.presenter.LivePresenter
import com.belrafen.cinema.pad.entity.privatelive.SeasonList
import com.belrafen.vcinemalibrary.entity.BulletDetail
import com.belrafen.vcinemalibrary.notice.observer.BulletMsgObserver

/**
 * 私人影院presenter
 */
interface PrivateLivePresenter : LivePresenter, BulletMsgObserver {
    /***
     * 切换频道播放的电影
     */
    fun changeChannelMovie(channelId: String, newMovieId: String, type: String)
    /**
     * 更改房间状态
     */
    fun switchOpenStatus(channelId: String, open: Boolean)
    /**
     * 上传主播播放控制操作
     */
    fun uploadPlayControlAction(channelId: String, actionType: Int, time: Long)
    /**
     * 解散房间
     */
    fun dismissRoom(channelId: String)
    /**
     * 获取房间在线人信息
     */
    fun getOnlineUserList(channelId: String)
    /**
     * 获取邀请码
     */
    fun getInviteKey(channelId: String, movieId: String, type: Int)
    /**
     * 获取直播间的电影信息
     */
    fun getPrivateChannelDetail(channelId: String)
    /**
     * 获取红包详情
     */
    fun get_red_packet_detail(red_packet_id: String, channelId: String)
    /**
     * 获取系列电影列表
     */
    fun getSeriesList(movieId: String, seasonId: String)
    /**
     * 获取系列电影下一部数据
     */
    fun getNextMovieInfo(seasonIndex: Int, movieSeasonList: List<SeasonList>, movieId: String)
    /**
     * 获取站内分享链接
     */
    fun getInternalShareLink(channelId: String)

    /**
     * 移出用户
     */
    fun removeUser(channelId: String, userId: Int)
    /**
     * 获取直播用户信息
     */
    fun get_live_user_info(userId: String)

    /**
     * 获取用户信息详情
     */
    fun getOtherUserInfo(message: BulletDetail.BulletMessage)

    /**
     * 根据用户id获取用户信息详情
     */
    fun getOtherUserInfo(userId: String)

    /**
     * 关注或者取关主播
     */
    fun followOwner(type: Int, ownerId: String, channelId: String)
}
