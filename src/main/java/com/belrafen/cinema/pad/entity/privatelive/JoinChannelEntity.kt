/*
 * Wraps a non-null JoinChannelContent as the payload of a BaseEntity response.
 */
package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.vcinemalibrary.base.BaseEntity

data class JoinChannelEntity(
    val content: JoinChannelContent
) : BaseEntity() {
}
