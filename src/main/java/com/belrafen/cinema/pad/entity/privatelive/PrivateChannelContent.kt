/*
 * Describes one private channel: identity, owner, what it plays, and its viewer and engagement
 * counts.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class PrivateChannelContent(
    val channel_id: String,
    val channel_name: String,
    val official_status: Int,
    val channel_type: String,
    val default_status: Boolean,
    val channel_owner: ChannelOwner?,
    val online_play_detail: OnlinePlayDetail?,
    val play_status: Boolean,
    val popularity: Int,//观看人数
    val praise_count_num: Int,//点赞数(直播间)
    val gift_count_num: Int,//礼物总数(直播间)
    val red_packet_id: String,//红包id(直播间)
    val follow_status: Int//房主关注状态
) {

}
