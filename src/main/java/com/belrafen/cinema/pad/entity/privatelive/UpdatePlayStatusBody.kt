/*
 * Groups a channel id, a user id, the two last-operation timestamps and an operation type into one
 * value.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class UpdatePlayStatusBody(
        val channel_id:String, //频道id
        val user_id:String, //用户id
        val last_operate_timestamp:Long, //最后一次操作时的时间
        val last_operate_movie_timestamp:Long, //最后一次操作时影片中的时间
        val type: Int //操作类型
)
