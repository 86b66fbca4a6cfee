/*
 * Connects a private live-room screen to two sources: MQTT push messages for one channel,
 * delivered through LiveMQTTMsgObserved, and RequestManager network calls. Most push handlers pass
 * their message straight to the view. Dissolve and removal messages are first matched against
 * currentChannelId. Network methods build request bodies and wrap each result in SearchCallback,
 * or SearchCallback.failed on error, before handing it to a view callback. setChannelId should run
 * before registerObserver, because subscription and the channel checks read currentChannelId, and
 * both observer methods do nothing while PumpkinGlobal.mMQTT is null.
 */
package com.belrafen.cinema.pad.activity.privatelive.presenter

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.cinema.pad.activity.privatelive.view.IPrivateLiveView
import com.belrafen.cinema.pad.activity.search.mode.SearchCallback
import com.belrafen.cinema.pad.entity.ChangeVoiceStatusBean
import com.belrafen.cinema.pad.entity.GiftNumBean
import com.belrafen.cinema.pad.entity.LiveFocusChangeBean
import com.belrafen.cinema.pad.entity.PopularNumBean
import com.belrafen.cinema.pad.entity.RecallMessageBean
import com.belrafen.cinema.pad.entity.ReceiveRedPacketBean
import com.belrafen.cinema.pad.entity.ReceiveVoiceMessageBean
import com.belrafen.cinema.pad.entity.RedPacketHaveReceivedBean
import com.belrafen.cinema.pad.entity.attention.AttentionResult
import com.belrafen.cinema.pad.entity.attention.GetAttentionBody
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity
import com.belrafen.cinema.pad.entity.privatelive.ChannelInviteKeyEntity
import com.belrafen.cinema.pad.entity.privatelive.GetShareKeyBody
import com.belrafen.cinema.pad.entity.privatelive.InternalShareLinkEntity
import com.belrafen.cinema.pad.entity.privatelive.LiveUserInfoEntity
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelEntity
import com.belrafen.cinema.pad.entity.privatelive.RedPacketDetailEntity
import com.belrafen.cinema.pad.entity.privatelive.RemoveUserBody
import com.belrafen.cinema.pad.entity.privatelive.SeasonList
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity
import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo
import com.belrafen.cinema.pad.entity.report.SetRoomTypeBody
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.vcinemalibrary.base.BaseApplication
import com.belrafen.vcinemalibrary.entity.AudienceNumBean
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean
import com.belrafen.vcinemalibrary.entity.BulletDetail
import com.belrafen.vcinemalibrary.entity.BulletResultBean
import com.belrafen.vcinemalibrary.entity.DissolveMsg
import com.belrafen.vcinemalibrary.entity.DoubleTapNumBean
import com.belrafen.vcinemalibrary.entity.EmojiResultBean
import com.belrafen.vcinemalibrary.entity.PositionMsg
import com.belrafen.vcinemalibrary.entity.RemoveUserMsg
import com.belrafen.vcinemalibrary.entity.RestartUrl
import com.belrafen.vcinemalibrary.entity.UserWarnInfo
import com.belrafen.vcinemalibrary.entity.WelcomeResultBean
import com.belrafen.vcinemalibrary.notice.observer.LiveMQTTMsgObserved
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * The presenter registers itself as the observer in registerObserver, so the push handlers below
 * run only while it is subscribed.
 */
class PrivateLivePresenterImpl(private val view: IPrivateLiveView) : PrivateLivePresenter {

    /**
     * Starts empty and is replaced by setChannelId. It picks the MQTT channel to subscribe or
     * unsubscribe and filters dissolve and removal messages.
     */
    private var currentChannelId: String = ""

    override fun actionChangedMovie() {
        view.movieChanged()
    }

    /**
     * The forward and backward position messages reach the view even when null, so the view must
     * accept a null PositionMsg.
     */
    override fun actionPlayerForward(msg: PositionMsg?) {
        view.forwardPlay(msg)
    }

    override fun actionPlayerBackward(msg: PositionMsg?) {
        view.backwardPlay(msg)
    }

    override fun actionPlayerResume() {
        view.resumePlay()
    }

    override fun actionPlayerPause() {
        view.pausePlay()
    }

    /**
     * A null restart message is dropped, so the view only ever gets a non-null RestartUrl.
     */
    override fun actionRestart(info: RestartUrl?) {
        info?.let { view.updatePlayUrl(it) }
    }

    override fun actionRoomDissolve(msg: DissolveMsg?) {
        msg?.let {
            BelrafenLogUtil.d("lrannn", " msg.channelId = ${it.channel_id}, currentChannel = $currentChannelId")
            //id相同才进行提示用户
            if (it.channel_id == currentChannelId) {
                // Unsubscribing before telling the view stops any further messages for the
                // dissolved room from reaching this presenter. For example, if the current channel
                // is "A", a message for "B" is ignored here.
                unRegisterObserver()
                view.roomIsDissolvedByOwner(it.dissolution_detail)
            }
        }
    }

    override fun actionEmojiMsg(msg: EmojiResultBean?) {
        msg?.let { view.getEmojiMsg(msg) }
    }

    override fun actionBulletMessage(msg: BulletResultBean?) {
        // Only the bullet content is passed on, not the surrounding result object.
        msg?.let { view.receiverBulletMessage(it.content) }
    }

    override fun actionUserRemoved(msg: RemoveUserMsg?) {
        msg?.let {
            // Both ids must match, and the user id is compared as a string via toString. A removal
            // of another user, or of this user from another channel, is ignored.
            if (it.user_id == UserInfoGlobal.getInstance().userId.toString() && it.channel_id == currentChannelId) {
                unRegisterObserver()
                view.userRemovedByOwner()
            }
        }
    }

    override fun actionLiveReportedByOther() {
        view.reportedByOther()
    }

    override fun actionWelcomeMsg(msg: WelcomeResultBean?) {
        msg?.let { view.getWelcomeMsg(it) }
    }

    override fun actionUserWarnInfo(info: UserWarnInfo?) {
        info?.let { view.receiveUserWarnInfoMsg(it) }
    }

    override fun getInviteKey(channelId: String, movieId: String, shareType: Int) {
        // share_type is always "LIVE", whatever shareType is passed. The parameter only decides
        // the clipboard copy below.
        val postBody = GetShareKeyBody(
            movie_id = movieId,
            comment_id = "",
            web_url = "",
            channel_id = channelId,
            share_type = "LIVE",
            share_user_id = UserInfoGlobal.getInstance().userId.toString(),
            activity_id = ""
        )
        RequestManager.getChannelShareKey(postBody,object : ObserverCallback<ChannelInviteKeyEntity>() {
            override fun onFailed(msg: String?) {
                // A failure only shows a toast, and the view gets no callback.
                ToastUtil.showToast(msg, 3000)
            }

            override fun onSuccess(t: ChannelInviteKeyEntity?) {
                t?.let {
                    // Only when shareType is 5 is the key copied to the clipboard, before the view
                    // is notified.
                    if (shareType == 5) {
                        AppUtil.copyTextToClipBoard(BaseApplication.getContext(), it.content.key)
                    }
                    view.getInviteKeySuccess(SearchCallback(it))
                }
            }
        })
    }

    override fun getOnlineUserList(channelId: String) {
        RequestManager.get_online_users_by_channel(channelId, 0, 30, object : ObserverCallback<ViewerEntity>() {
            override fun onFailed(msg: String?) {
                view.getOnlineUserListSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: ViewerEntity?) {
                // A null response body leads to no view call at all, unlike a failure, which
                // reaches the view as SearchCallback.failed.
                t?.let {
                    view.getOnlineUserListSuccess(SearchCallback(t))
                }
            }
        })
    }

    /**
     * seasonIndex must be a valid index into movieSeasonList, or the lookup on the next line
     * throws before any request is sent. The result always arrives asynchronously, as
     * getNextSeasonInfoSuccess or getNextMovieInfoFailed.
     */
    override fun getNextMovieInfo(seasonIndex: Int, movieSeasonList: List<SeasonList>, movieId: String) {
        RequestManager.get_movie_season_info(movieSeasonList[seasonIndex].movie_id, object : ObserverCallback<MovieSeriesListEntity>() {
            override fun onFailed(msg: String?) {
                view.getNextMovieInfoFailed()
            }

            override fun onSuccess(t: MovieSeriesListEntity?) {
                t?.let {
                    //找到当前电影在该季的位置
                    val list = t.content.movie_serious_list
                    // With seasons [S0, S1], seasonIndex 0, and movieId at the last position of
                    // S0, the branch below re-queries S1 with an empty id. In that call the search
                    // gives -1, so the first episode of S1 is returned with seasonIndex 1.
                    val currentIndex = list.indexOfFirst { bean ->
                        bean.movie_id == movieId
                    }
                    if (currentIndex < 0) { //没有找到当前电影
                        // An empty movieId only comes from the recursive call below, which asks
                        // for the start of the next season.
                        if (movieId.isEmpty()){ //没有指定电影时直接播放该季第一集
                            view.getNextSeasonInfoSuccess(seasonIndex, list[0])
                        } else {
                            view.getNextMovieInfoFailed()
                        }
                    } else if (currentIndex == list.size - 1) { //如果当前电影是在这一季的最后一个，就获取下一季
                        if ((seasonIndex + 1) in 0 until movieSeasonList.size) {
                            // This starts a second network request, and the view hears nothing
                            // until that request's callback runs.
                            getNextMovieInfo(seasonIndex + 1, movieSeasonList, "")
                        } else { //没有下一季
                            view.getNextMovieInfoFailed()
                        }
                    } else {
                        // With a list of 3 and currentIndex 1, this returns list[2] together with
                        // the unchanged seasonIndex.
                        if ((currentIndex + 1) in 0 until list.size) {//如果不是最后一集就返回下一集
                            val nextMovie = list[currentIndex + 1]
                            // A null entry in the season list counts as having no next episode.
                            if (nextMovie != null) {
                                view.getNextSeasonInfoSuccess(seasonIndex, list[currentIndex + 1])
                            } else {
                                view.getNextMovieInfoFailed()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun getSeriesList(movieId: String, seasonId: String) {
        // Unlike getNextMovieInfo, the season is fetched by seasonId directly and the view gets a
        // play-next or choose-movie prompt.
        RequestManager.get_movie_season_info(seasonId, object : ObserverCallback<MovieSeriesListEntity>() {
            override fun onFailed(msg: String?) {
                // A failed request shows the movie chooser, the same as having no next episode.
                view.showChoiceNewMovie()
            }

            override fun onSuccess(t: MovieSeriesListEntity?) {
                t?.let {
                    //找到当前电影在该季的位置
                    val list = t.content.movie_serious_list
                    // indexOfLast is used here, so if the id appears more than once, its later
                    // position decides.
                    val currentIndex = list.indexOfLast { bean ->
                        bean.movie_id == movieId
                    }
                    //如果不是最后一集就返回下一集的电影id
                    if (currentIndex in 0 until list.size - 1) {
                        // The range excludes -1 and the last index. With 4 entries, index 2 yields
                        // list[3].movie_id, while index 3 or -1 shows the chooser. A null entry or
                        // id becomes an empty string.
                        val nextMovieId = list[currentIndex + 1]?.movie_id ?: ""
                        view.showPlayNextView(nextMovieId)
                    } else view.showChoiceNewMovie()
                }
            }
        })
    }

    override fun getOtherUserInfo(message: BulletDetail.BulletMessage) {
        // This overload merges the bullet's own user fields with the follow status fetched from
        // the server.
        RequestManager.queryOtherUserInfo(message.userId.toString(), object : ObserverCallback<SimpleUserEntity>() {
            override fun onFailed(msg: String?) {
                view.getOtherUserSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: SimpleUserEntity?) {
                t?.let {
                    val searchCallback = SearchCallback(t)
                    // user_level gets an "LV" prefix, so userLevel 3 becomes "LV3". The gift and
                    // praise counts start at 0 because the bullet carries none.
                    val viewerInfo = ViewerInfo(
                        user_id = message.userId,
                        user_name = message.name,
                        user_img = message.headPortrait,
                        followed_status = t.content.follow_status,
                        user_level = "LV" + message.userLevel,
                        user_gender = message.gender.toString(),
                        widget_url = message.widgetUrl.toString(),
                        gift_num = 0,
                        praise_num = 0
                    )
                    // The view reads both the raw entity and this ViewerInfo from the same
                    // SearchCallback.
                    searchCallback.obj = viewerInfo
                    view.getOtherUserSuccess(searchCallback)
                }
            }
        })
    }

    /**
     * These push handlers pass the bean on even when null. onFocusChanged drops null instead.
     */
    override fun peopleHaveReceivedRedPacket(bean: RedPacketHaveReceivedBean?) {
        view.peopleHaveReceivedRedPacket(bean)
    }

    override fun receiveRedPacket(bean: ReceiveRedPacketBean?) {
        view.receiveRedPacket(bean)
    }

    override fun recallMessage(bean: BaseMqttMsgBean<RecallMessageBean>?) {
        view.recallMessage(bean)
    }

    override fun onFocusChanged(bean: BaseMqttMsgBean<LiveFocusChangeBean>?) {
        bean?.let { view.onFocusChanged(it) }
    }

    override fun receiveVoiceMessage(bean: BaseMqttMsgBean<ReceiveVoiceMessageBean>?) {
        view.receiveVoiceMessage(bean)
    }

    override fun changeVoiceStatusMessage(bean: BaseMqttMsgBean<ChangeVoiceStatusBean>?) {
        view.changeVoiceStatusMessage(bean)
    }

    override fun loadProductList(liveId: String, pageNum: Int, pageCount: Int) {
        TODO("Not yet implemented")
    }

    override fun loadOnlineChannelList(pageNum: Int, channelId: String) {
        TODO("Not yet implemented")
    }

    override fun getPrivateChannelDetail(channelId: String) {
        // Success and failure both go to getDetailSuccess, and the view tells them apart by the
        // SearchCallback state. changeChannelMovie also calls this to refresh the view.
        RequestManager.getPrivateChannelDetail(channelId, object : ObserverCallback<PrivateChannelEntity>() {
            override fun onFailed(msg: String?) {
                view.getDetailSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: PrivateChannelEntity?) {
                t?.let { view.getDetailSuccess(SearchCallback(t)) }
            }
        })

    }

    override fun refreshAudienceNum(bean: AudienceNumBean?) {
        view.refreshAudienceNum(bean)
    }

    override fun refreshGiftNum(bean: GiftNumBean?) {
        view.refreshGifNum(bean)
    }

    override fun refreshPopularNum(bean: PopularNumBean?) {
        view.refreshPopularNum(bean)
    }

    override fun refreshDoubleTapNum(bean: DoubleTapNumBean?) {
        view.refreshDoubleTapNum(bean)
    }

    override fun exitRoom(channelId: String) {
        // Both callbacks are empty, so the view is never told the outcome. This method does not
        // unregister the observer either.
        RequestManager.exitChannel(channelId, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(msg: String?) {
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
            }
        })
    }

    /**
     * The success callback declares a non-null entity, unlike the nullable parameters in the other
     * callbacks.
     */
    override fun get_red_packet_detail(red_packet_id: String, channelId: String) {
        RequestManager.get_red_packet_detail(red_packet_id, channelId, object : ObserverCallback<RedPacketDetailEntity>() {
            override fun onFailed(msg: String?) {
                view.getRedPacketDetailFailed()
            }

            override fun onSuccess(t: RedPacketDetailEntity) {
                view.getRedPacketDetailSuccess(t)
            }
        })
    }

    override fun followOwner(type: Int, ownerId: String, channelId: String) {
        // type is sent as given. The follower is always the current user from UserInfoGlobal, and
        // both outcomes are ignored.
        val body = GetAttentionBody().apply {
            this.type = type
            this.be_followed_user_id = ownerId
            this.follow_user_id = UserInfoGlobal.getInstance().userId
            this.channel_id = channelId
        }
        RequestManager.commit_or_cancel_follow(body, object : ObserverCallback<AttentionResult>() {
            override fun onFailed(msg: String) {
            }

            override fun onSuccess(attentionResult: AttentionResult) {
            }
        })
    }

    override fun get_live_user_info(userId: String) {
        RequestManager.get_live_user_info(userId, object : ObserverCallback<LiveUserInfoEntity>() {
            override fun onFailed(msg: String?) {
                view.getLiveUserInfoFailed()
            }

            override fun onSuccess(t: LiveUserInfoEntity?) {
                // A null success body is passed to the view as is.
                view.getLiveUserInfoSuccess(t)
            }
        })
    }

    override fun switchOpenStatus(channelId: String, isPublic: Boolean) {
        // The user id comes from LoginUserManager here rather than UserInfoGlobal, and isPublic
        // selects one of two fixed channel_type strings.
        val postBody = SetRoomTypeBody(
            channel_id = channelId,
            user_id = LoginUserManager.getInstance().userInfo.user_id,
            channel_type = if (isPublic) "PUBLIC_CREATE_BY_USER" else "PRIVATE_CREATE_BY_USER"
        )
        RequestManager.setRoomType(postBody, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(msg: String?) {
                view.setRoomTypeSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
                t?.let {
                    val searchCallback = SearchCallback(t)
                    // isPublic is attached so the view knows which state was requested without
                    // parsing the response.
                    searchCallback.obj = isPublic
                    view.setRoomTypeSuccess(searchCallback)
                }
            }
        })
    }

    override fun sendBulletMessage(liveId: String, _content: String, playLenth: Long) {
        TODO("Not yet implemented")
    }

    override fun changeChannelMovie(channelId: String, newMovieId: String, type: String) {
        // The view gets no direct result: a failure shows a toast, and a success with isStatus
        // true refetches the channel detail, which reaches the view through getDetailSuccess.
        RequestManager.changeChannelMovie(channelId, newMovieId, type, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(msg: String?) {
                ToastUtil.showToast(msg, 3000)
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
                t?.content?.let {
                    if (it.isStatus) {
                        getPrivateChannelDetail(channelId)
                    }
                }
            }
        })
    }

    override fun removeUser(channelId: String, removedUserId: Int) {
        // The body pairs the current user as owner with the channel and the removed user's id.
        val postBody = RemoveUserBody(LoginUserManager.getInstance().userInfo.user_id, channelId, removedUserId)
        RequestManager.remove_user(postBody, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(msg: String?) {
                view.removeUserSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
                t?.let {
                    val searchCallback = SearchCallback(t)
                    // removedUserId is attached so the view knows which viewer the result is
                    // about. The view is notified whatever isStatus is, but the toast appears only
                    // when it is true.
                    searchCallback.obj = removedUserId
                    view.removeUserSuccess(searchCallback)
                    t.content?.let {
                        if (it.isStatus) {
                            ToastUtil.showToast("移除成功", 3000)
                        }
                    }
                }
            }

        })
    }

    override fun dismissRoom(channelId: String) {
        //此时需要停止观察该直播间
        unRegisterObserver()
        RequestManager.dismissChannel(channelId, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(msg: String?) {
                //重新注册
                registerObserver()
                view.dissolveRoomSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
                t?.let { view.dissolveRoomSuccess(SearchCallback(t)) }
            }
        })
    }

    override fun getInternalShareLink(channelId: String) {
        // As with the other fetches, failures reach the view as SearchCallback.failed, and a null
        // success body produces no call.
        RequestManager.get_internal_share_link(channelId, object : ObserverCallback<InternalShareLinkEntity>() {
            override fun onFailed(msg: String?) {
                view.getInternalShareSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: InternalShareLinkEntity?) {
                t?.let { view.getInternalShareSuccess(SearchCallback(t)) }
            }
        })
    }

    override fun setChannelId(id: String) {
        // This does not resubscribe. If the id changes while registered, unRegisterObserver will
        // unsubscribe the new id, so change it only while unregistered.
        currentChannelId = id
    }

    override fun uploadPlayControlAction(channelId: String, actionType: Int, time: Long) {
        // The current wall-clock time in milliseconds is sent along with the playback time and
        // action type. Both outcomes are ignored.
        RequestManager.update_play_status(channelId, System.currentTimeMillis(), time, actionType, object : ObserverCallback<SendMovieMessageEntity>() {
            override fun onFailed(msg: String?) {
            }

            override fun onSuccess(t: SendMovieMessageEntity?) {
            }
        })
    }

    override fun getOtherUserInfo(userId: String) {
        // Unlike the BulletMessage overload, this one sets no obj on the SearchCallback, so only
        // the raw entity reaches the view.
        RequestManager.queryOtherUserInfo(userId, object : ObserverCallback<SimpleUserEntity>() {
            override fun onFailed(msg: String?) {
                view.getOtherUserSuccess(SearchCallback.failed(msg))
            }

            override fun onSuccess(t: SimpleUserEntity?) {
                t?.let { view.getOtherUserSuccess(SearchCallback(t)) }
            }

        })
    }

    override fun registerObserver() {
        // Subscribing to the channel comes before adding the observer, and nothing happens at all
        // while the MQTT client is null.
        PumpkinGlobal.mMQTT?.let {
            LiveMQTTMsgObserved.getInstance().subscribeChannelId(it, currentChannelId)
            LiveMQTTMsgObserved.getInstance().addObserver(this)
        }
    }

    override fun unRegisterObserver() {
        PumpkinGlobal.mMQTT?.let {
            // The single current channel is wrapped in a one-element list for the bulk unsubscribe
            // call.
            LiveMQTTMsgObserved.getInstance().unSubscribeChannelIds(it, mutableListOf(currentChannelId))
            LiveMQTTMsgObserved.getInstance().removeObserver(this)
        }
    }
}
