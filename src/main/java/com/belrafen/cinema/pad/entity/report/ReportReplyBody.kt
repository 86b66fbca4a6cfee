package com.belrafen.cinema.pad.entity.report

/**
 * 举报评论的请求
 */
data class ReportReplyBody(
    val reply_id: String,
    val content: ReportContent
)
