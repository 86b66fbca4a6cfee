/*
 * Declares the callbacks a private live-room screen must implement, on top of those inherited from
 * ILiveView. Results of room requests arrive wrapped in SearchCallback, and some push messages
 * arrive wrapped in BaseMqttMsgBean while others come as plain nullable beans. Playback commands
 * such as seek, pause and resume are also delivered as calls here, so an implementer drives its
 * player from these methods rather than deciding on its own.
 */
package com.belrafen.cinema.pad.activity.privatelive.view

import com.belrafen.cinema.pad.activity.search.mode.SearchCallback
import com.belrafen.cinema.pad.activity.videoplay.presenter.ILiveView
import com.belrafen.cinema.pad.entity.ChangeVoiceStatusBean
import com.belrafen.cinema.pad.entity.RecallMessageBean
import com.belrafen.cinema.pad.entity.ReceiveRedPacketBean
import com.belrafen.cinema.pad.entity.ReceiveVoiceMessageBean
import com.belrafen.cinema.pad.entity.RedPacketHaveReceivedBean
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity
import com.belrafen.cinema.pad.entity.privatelive.ChannelInviteKeyEntity
import com.belrafen.cinema.pad.entity.privatelive.InternalShareLinkEntity
import com.belrafen.cinema.pad.entity.privatelive.LiveUserInfoEntity
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelEntity
import com.belrafen.cinema.pad.entity.privatelive.RedPacketDetailEntity
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean
import com.belrafen.vcinemalibrary.entity.DoubleTapNumBean
import com.belrafen.vcinemalibrary.entity.PositionMsg

interface IPrivateLiveView : ILiveView{

    // 获取用户信息
    fun getLiveUserInfoSuccess(bean: LiveUserInfoEntity?)
    /**
     * Failure counterpart of getLiveUserInfoSuccess; it takes no argument, so the view receives no
     * error detail.
     */
    fun getLiveUserInfoFailed()

    // 获取下一部电影信息
    fun getNextSeasonInfoSuccess(seasonIndex: Int,movieSeriouslistBean: MovieSeriesListEntity.ContentBean.MovieSeriousListBean)
    /**
     * Failure counterpart of getNextSeasonInfoSuccess; like the other failure callbacks it carries
     * no payload.
     */
    fun getNextMovieInfoFailed()

    // 查看私有频道详情
    fun getDetailSuccess(privateChannelEntity: SearchCallback<PrivateChannelEntity>)
    /**
     * All four of these room-management results share the SearchCallback<SendMovieMessageEntity>
     * payload type, so an implementer tells them apart only by which method was called.
     */
    fun dissolveRoomSuccess(searchCallback: SearchCallback<SendMovieMessageEntity>)
    fun removeUserSuccess(searchCallback: SearchCallback<SendMovieMessageEntity>)
    fun exitRoomSuccess(searchCallback: SearchCallback<SendMovieMessageEntity>)
    fun setRoomTypeSuccess (searchCallback: SearchCallback<SendMovieMessageEntity>)
    fun getOnlineUserListSuccess(searchCallback: SearchCallback<ViewerEntity>)
    fun getInviteKeySuccess(searchCallback: SearchCallback<ChannelInviteKeyEntity>)
    fun getInternalShareSuccess (searchCallback: SearchCallback<InternalShareLinkEntity>)
    fun getOtherUserSuccess(otherUserInfo: SearchCallback<SimpleUserEntity>)
    // 有人举报自己
    fun reportedByOther()
    // 房主解散房间
    fun roomIsDissolvedByOwner(removeInfo: String)
    // 房主把自己踢出房间
    fun userRemovedByOwner()

    fun showChoiceNewMovie()
    fun showPlayNextView(movieId: String)


    /**
     * The position message is nullable here and in backwardPlay, so implementers must handle a
     * call that carries no position.
     */
    fun forwardPlay(msg: PositionMsg?)
    // 快退
    fun backwardPlay(msg: PositionMsg?)
    fun movieChanged()
    // 暂停视频
    fun pausePlay()
    // 开始播放
    fun resumePlay()

    /**
     * Both voice callbacks receive the whole nullable MQTT envelope rather than the unwrapped
     * bean, so the implementer does the null check and the unwrapping.
     */
    fun receiveVoiceMessage(bean: BaseMqttMsgBean<ReceiveVoiceMessageBean>?)

    fun changeVoiceStatusMessage(bean: BaseMqttMsgBean<ChangeVoiceStatusBean>?)

    /**
     * This and the two red-packet push callbacks below take bare nullable beans, not MQTT
     * envelopes.
     */
    fun refreshDoubleTapNum(doubleTapNumBean: DoubleTapNumBean?)

    fun receiveRedPacket(receiveRedPackageBean: ReceiveRedPacketBean?)

    fun peopleHaveReceivedRedPacket(redPacketHaveReceived: RedPacketHaveReceivedBean?)

    fun recallMessage(receiveRecallMessageBean: BaseMqttMsgBean<RecallMessageBean>?)

    /**
     * Unlike the push callbacks, the detail result is non-null, and the failure case is signalled
     * separately by getRedPacketDetailFailed.
     */
    fun getRedPacketDetailSuccess(result: RedPacketDetailEntity)

    fun getRedPacketDetailFailed()
}
