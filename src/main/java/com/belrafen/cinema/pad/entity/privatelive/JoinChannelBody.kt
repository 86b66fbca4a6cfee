/*
 * Immutable user, channel and type triple; user_id is an Int.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class JoinChannelBody(val user_id: Int, val channel_id: String, val type: String)
