/*
 * Wraps a nullable list of ViewerInfo together with an integer total and a total_parse string.
 */
package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.vcinemalibrary.base.BaseEntity

data class ViewerContent(
        val data: List<ViewerInfo>?,
        val total: Int,
        val total_parse: String
):BaseEntity()
