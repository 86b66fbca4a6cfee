/*
 * Data class holding channel_id, user_id and the channel_type string to set.
 */
package com.belrafen.cinema.pad.entity.report

data class SetRoomTypeBody(
    val channel_id: String,
    val user_id: Int,
    val channel_type: String
)
