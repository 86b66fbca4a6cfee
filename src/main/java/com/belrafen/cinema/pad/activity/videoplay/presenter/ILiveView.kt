/*
 * Callbacks a live-room screen implements so that LivePresenterImpl can push results to it: paged
 * online-channel lists, product lists, emoji and welcome messages, bullets, bullet warnings and
 * replacement play URLs. The presenter calls them from its network callbacks and from its MQTT
 * message handling. Nothing declared here starts any work itself.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter

import com.belrafen.cinema.pad.entity.GiftNumBean
import com.belrafen.cinema.pad.entity.LiveFocusChangeBean
import com.belrafen.cinema.pad.entity.PopularNumBean
import com.belrafen.cinema.pad.entity.live.BulletWarningBean
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity
import com.belrafen.cinema.pad.entity.live.RecommendBulletResult
import com.belrafen.cinema.pad.entity.product.MovieProductResult
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.vcinemalibrary.entity.AudienceNumBean
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean
import com.belrafen.vcinemalibrary.entity.BulletDetail
import com.belrafen.vcinemalibrary.entity.EmojiResultBean
import com.belrafen.vcinemalibrary.entity.RestartUrl
import com.belrafen.vcinemalibrary.entity.UserWarnInfo
import com.belrafen.vcinemalibrary.entity.WelcomeResultBean

interface ILiveView
{

    // For a non-empty page, the presenter calls this first, then showChannelButton, then
    // finishLoadMore.
    fun loadChannelListSuccess(data: ChannelOnlineListEntity)

    fun showChannelButton()

    fun getEmojiMsg(msg: EmojiResultBean)

    fun getWelcomeMsg(msg: WelcomeResultBean)

    // Called instead of those three calls when a page result is null or has no content;
    // finishLoadMore is not called in that case.
    fun dataEmpty()

    fun finishLoadMore()

    fun getLiveProductsSuccess(result: MovieProductResult)

    fun getLiveProductFailed(msg: String)

    // Receives both outcomes of a product request: the wrapped result on success, or
    // NetworkReqCallback.failed(message) on failure.
    fun getProductListResult(result: NetworkReqCallback<MovieProductResult>)

    //更新视频播放地址
    fun updatePlayUrl(url: RestartUrl)

    fun getRecommendBulletSuccess(result: RecommendBulletResult)

    //收到弹幕警告信息
    fun receiveBulletWarningMessage(url: BulletWarningBean.ContentBean)

    //收到弹幕信息
    fun receiverBulletMessage(content: BulletDetail)

    //收到当前用户的弹幕警告信息
    fun receiveUserWarnInfoMsg(info: UserWarnInfo)

    //刷新礼物数量
    fun refreshGifNum(bean: GiftNumBean?)

    //刷新热度数量
    fun refreshPopularNum(bean: PopularNumBean?)

    //刷新观影人数
    fun refreshAudienceNum(bean: AudienceNumBean?)

    fun onFocusChanged(bean: BaseMqttMsgBean<LiveFocusChangeBean>)
 }
