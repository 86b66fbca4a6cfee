/*
 * Wraps an optional PrivateChannelContent as a BaseEntity response payload.
 */
package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.vcinemalibrary.base.BaseEntity

data class PrivateChannelEntity(
    val content: PrivateChannelContent?
) : BaseEntity() {

}
