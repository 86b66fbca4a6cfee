/*
 * Extends BaseEntity with one non-null ChannelInviteKey as its content.
 */
package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.vcinemalibrary.base.BaseEntity

data class ChannelInviteKeyEntity(val content: ChannelInviteKey) : BaseEntity()
