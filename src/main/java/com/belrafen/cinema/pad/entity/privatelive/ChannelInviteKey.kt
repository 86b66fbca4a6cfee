/*
 * Wraps a single key string, used as content by ChannelInviteKeyEntity.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class ChannelInviteKey(val key: String)
