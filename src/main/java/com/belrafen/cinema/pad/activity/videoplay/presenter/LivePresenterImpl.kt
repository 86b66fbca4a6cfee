/*
 * Drives a live-room screen: it fetches online-channel and product lists through RequestManager,
 * sends bullet messages, and turns incoming MQTT messages into ILiveView calls. setChannelId
 * stores crtChannelId, which both sendBulletMessage and handleBulletMessage rely on, so it should
 * be set before either runs. mChannelIds collects channel ids across pages and is reset whenever
 * page 1 is requested. registerObserver and unRegisterObserver run their actions on an IO thread
 * and send errors to the two logger objects. Many listener callbacks here have empty bodies.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter

import com.google.gson.Gson
import com.belrafen.cinema.pad.entity.ChangeVoiceStatusBean
import com.belrafen.cinema.pad.entity.GiftNumBean
import com.belrafen.cinema.pad.entity.LiveFocusChangeBean
import com.belrafen.cinema.pad.entity.PopularNumBean
import com.belrafen.cinema.pad.entity.RecallMessageBean
import com.belrafen.cinema.pad.entity.ReceiveRedPacketBean
import com.belrafen.cinema.pad.entity.ReceiveVoiceMessageBean
import com.belrafen.cinema.pad.entity.RedPacketHaveReceivedBean
import com.belrafen.cinema.pad.entity.live.BulletWarningBean
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity
import com.belrafen.cinema.pad.entity.live.RestartMQTTEntity
import com.belrafen.cinema.pad.entity.live.SendMovieMessageBody
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity
import com.belrafen.cinema.pad.entity.product.MovieProductResult
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.DataUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.vcinemalibrary.entity.AudienceNumBean
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean
import com.belrafen.vcinemalibrary.entity.BulletResultBean
import com.belrafen.vcinemalibrary.entity.DissolveMsg
import com.belrafen.vcinemalibrary.entity.DoubleTapNumBean
import com.belrafen.vcinemalibrary.entity.EmojiResultBean
import com.belrafen.vcinemalibrary.entity.PositionMsg
import com.belrafen.vcinemalibrary.entity.RemoveUserMsg
import com.belrafen.vcinemalibrary.entity.RestartUrl
import com.belrafen.vcinemalibrary.entity.UserWarnInfo
import com.belrafen.vcinemalibrary.entity.WelcomeResultBean
import com.belrafen.vcinemalibrary.mqtt.MQTTClient
import com.belrafen.vcinemalibrary.notice.observer.BulletMsgObserver
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class LivePresenterImpl(private val liveView: ILiveView) : LivePresenter, MQTTClient.OnMQTTCallbackListener,
    BulletMsgObserver
{

    // Gson is created lazily on the first parse in messageArrived; the gson getter below returns
    // that same instance every time.
    private val gsonLazy = lazy {
        Gson()
    }

    private val gson : Gson
        get() = gsonLazy.value

    //发送弹幕回调
    val postMsgCallback: ObserverCallback<SendMovieMessageEntity> = object : ObserverCallback<SendMovieMessageEntity>()
    {
        override fun onSuccess(t: SendMovieMessageEntity?)
        {

        }

        // Success needs no handling; only a failure reaches the user, as a toast of the server
        // message.
        override fun onFailed(message: String?)
        {
            ToastUtil.showToast(message, 3000)
        }

    }

    // Channel ids of every page loaded so far, in load order; @JvmField exposes it to Java callers
    // as a plain field.
    @JvmField var mChannelIds = mutableListOf<String>()

    // Starts empty and changes only through setChannelId.
    var crtChannelId: String = ""

    override fun setChannelId(id: String)
    {
        crtChannelId = id
    }

    /**
     * 加载直播间在线人数列表
     */
    override fun loadOnlineChannelList(pageNum: Int, channelId: String)
    {
        // Page 1 starts a new list, so ids from earlier loads are dropped, while later pages
        // append. Example: loading pages 1, 2 and then 1 again leaves only the ids from the last
        // page-1 response.
        if (pageNum == 1)
        {
            mChannelIds.clear()
        }
        // A new callback is built for each call; the request below asks for pages of 10 for the
        // given channel.
        val observerCallback = object : ObserverCallback<ChannelOnlineListEntity>()
        {

            override fun onSuccess(t: ChannelOnlineListEntity?)
            {
                // A null result and a null or empty content list both count as empty.
                val isEmpty = (t == null || t.content.isNullOrEmpty())
                if (!isEmpty)
                {
                    // Ids are appended before the view is told, so a view that reads mChannelIds
                    // inside loadChannelListSuccess already sees this page's ids.
                    mChannelIds.addAll(
                        t!!.content.map {
                            it.channel_id
                        }
                    )
                    liveView.loadChannelListSuccess(t!!)
                    liveView.showChannelButton()
                    liveView.finishLoadMore()
                } else
                {
                    liveView.dataEmpty()
                }
            }

            override fun onFailed(message: String?)
            {
                // On failure the view only stops its load-more state; mChannelIds stays unchanged.
                liveView.finishLoadMore()
            }
        }

        //加载直播间在线人数列表
        RequestManager.get_channel_online_list(pageNum, 10, channelId, observerCallback)
    }

    /**
     * 直播产品列表
     */
    override fun loadProductList(liveId: String, pageNum: Int, pageCount: Int)
    {
        // RequestManager takes pageCount before pageNum here. A success with a null body produces
        // no view call at all.
        RequestManager.get_product_list_by_live(liveId, pageCount, pageNum, object : ObserverCallback<MovieProductResult>()
        {
            override fun onSuccess(t: MovieProductResult?)
            {
                t?.let {
                    liveView.getProductListResult(NetworkReqCallback(it))
                }
            }

            override fun onFailed(message: String?)
            {
                liveView.getProductListResult(NetworkReqCallback.failed(message))
            }
        })
    }

    override fun actionLiveReportedByOther()
    {
    }

    override fun actionRoomDissolve(msg: DissolveMsg?)
    {
    }

    // Of the action* callbacks, only emoji and welcome messages reach the view; null messages are
    // dropped.
    override fun actionEmojiMsg(msg: EmojiResultBean?)
    {
        msg?.let {

            liveView.getEmojiMsg(msg)
        }
    }

    override fun actionWelcomeMsg(msg: WelcomeResultBean?)
    {
        msg?.let {
            liveView.getWelcomeMsg(msg)
        }
    }

    // Bullets from this listener are ignored; bullets reach the view only through messageArrived.
    override fun actionBulletMessage(msg: BulletResultBean?)
    {
    }

    override fun actionUserRemoved(msg: RemoveUserMsg?)
    {
    }

    // Restart URLs likewise reach the view only through the MQTT path in messageArrived.
    override fun actionRestart(info: RestartUrl?)
    {
    }

    override fun peopleHaveReceivedRedPacket(bean: RedPacketHaveReceivedBean?)
    {
        TODO("Not yet implemented")
    }

    override fun receiveRedPacket(bean: ReceiveRedPacketBean?)
    {
        TODO("Not yet implemented")
    }

    override fun actionPlayerBackward(msg: PositionMsg?)
    {
    }

    override fun actionPlayerForward(msg: PositionMsg?)
    {
    }

    override fun actionPlayerPause()
    {
    }

    override fun actionPlayerResume()
    {
    }

    override fun actionChangedMovie()
    {
    }

    override fun actionUserWarnInfo(info: UserWarnInfo?)
    {
    }


    /**
     * 退出房间
     */
    override fun exitRoom(channelId: String)
    {
        // An empty channel id sends no request; the result of the exit call is ignored either way.
        if (channelId.isNotEmpty())
        {
            RequestManager.exitChannel(channelId, object : ObserverCallback<SendMovieMessageEntity>()
            {
                override fun onSuccess(t: SendMovieMessageEntity?)
                {

                }

                override fun onFailed(message: String?)
                {

                }

            })
        }
    }

    /**
     * 监听连接mqtt
     */
    override fun registerObserver()
    {
        // Runs LiveSubscribeAction, given this presenter, on an IO thread. The method returns
        // before that action completes, success is ignored, and any throwable goes to
        // RegisterErrorLogger.
        Completable
            .fromAction(LiveSubscribeAction(this))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, RegisterErrorLogger)

    }

    override fun refreshGiftNum(bean: GiftNumBean?)
    {

    }

    override fun refreshDoubleTapNum(bean: DoubleTapNumBean?)
    {

    }

    override fun sendBulletMessage(liveId: String, _content: String, playLenth: Long)
    {
        // The body combines the logged-in user id with crtChannelId; liveId fills only live_id.
        // The play length is sent as a decimal string, so 125000L becomes "125000". The result
        // goes to the shared postMsgCallback.
        val body = SendMovieMessageBody()
        body.user_id = UserInfoGlobal.getInstance().userId
        body.channel_id = crtChannelId
        body.content = _content
        body.live_id = liveId
        body.play_length = playLenth.toString()
        RequestManager.sendMovieMessage(body, postMsgCallback)
    }

    /**
     * 处理MQTT消息
     */
    override fun messageArrived(message: String?)
    {
        // DataUtils reads the type from the raw string first, then the whole message is parsed
        // again into the class for that type; any other type is ignored.
        when (DataUtils.getMQTTMessageType(message))
        {
            "live_broadcast_bullet_chat" ->
            {
                val bean = gson.fromJson(message, BulletResultBean::class.java)
                handleBulletMessage(bean)
            }
            "live_broadcast_user_warn_info" ->
            {
                val bean = gson.fromJson(message, BulletWarningBean::class.java)
                // Only the content of the warning envelope is forwarded, and nothing is sent when
                // the bean or its content is null.
                handleBulletWarning(bean?.content)
            }
            "live_broadcast_restart_url" ->
            {
                val bean = gson.fromJson(message, RestartMQTTEntity::class.java)
                // Only the content of the restart envelope is passed on; handleRestartUrl forwards
                // it to updatePlayUrl only when it is non-null.
                handleRestartUrl(bean?.content)
            }
        }
    }

    private fun handleBulletMessage(bean: BulletResultBean?)
    {
        bean?.let {
            // Bullets for any channel other than crtChannelId are dropped, so the view shows only
            // the current channel's bullets.
            if (it.content.channel_id == crtChannelId)
            {
                liveView.receiverBulletMessage(it.content)
            }
        }
    }

    /**
     * 弹幕警告信息
     */
    private fun  handleBulletWarning(bean: BulletWarningBean.ContentBean?) {
        bean?.let {
            liveView.receiveBulletWarningMessage(it)
        }
    }

    /**
     * 服务端变动拿到url id
     */
    private fun  handleRestartUrl(url: RestartUrl?)
    {
        url?.let {

            liveView.updatePlayUrl(it)
        }

    }

    override fun changeVoiceStatusMessage(bean: BaseMqttMsgBean<ChangeVoiceStatusBean>?)
    {

    }

    override fun recallMessage(bean: BaseMqttMsgBean<RecallMessageBean>?)
    {

    }

    override fun receiveVoiceMessage(bean: BaseMqttMsgBean<ReceiveVoiceMessageBean>?)
    {

    }

    override fun refreshPopularNum(bean: PopularNumBean?)
    {

    }
    override fun refreshAudienceNum(bean: AudienceNumBean?)
    {

    }

    /**
     * 解绑监听mqtt
     */
    override fun unRegisterObserver()
    {
        // Mirrors registerObserver: LiveUnsubscribeAction runs on an IO thread, success is ignored
        // and errors go to UnregisterErrorLogger.
        Completable.fromAction(LiveUnsubscribeAction(this))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, UnregisterErrorLogger)
    }

    override fun onFocusChanged(bean: BaseMqttMsgBean<LiveFocusChangeBean>?)
    {
    }

}
