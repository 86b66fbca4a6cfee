package com.belrafen.cinema.pad.entity.report

/**
 * 举报频道
 */
data class ReportChannelBody(
    val user_id: Int,
    val channel_id: String,
    val inform_type: String
)
