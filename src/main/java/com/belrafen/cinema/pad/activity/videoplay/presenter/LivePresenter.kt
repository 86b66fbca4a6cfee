/*
 * Operations a live-room screen asks of its presenter: channel and product paging, sending
 * bullets, leaving the room and MQTT observer registration.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter

interface LivePresenter
{

    fun exitRoom(channelId: String)

    fun loadOnlineChannelList(pageNum: Int, channelId: String)

    fun loadProductList(liveId: String, pageNum: Int, pageCount: Int)

    fun registerObserver()

    fun setChannelId(id: String)

    fun unRegisterObserver()

    fun sendBulletMessage(liveId: String, _content: String, playLenth: Long)

}
