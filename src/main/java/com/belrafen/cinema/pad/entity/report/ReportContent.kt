/*
 * Report details nested in ReportReplyBody: type strings plus a reason.
 */
package com.belrafen.cinema.pad.entity.report

data class ReportContent(
    val type: List<String>,
    val reason: String
)
