/*
 * Pairs user and channel ids, both Strings, unlike JoinChannelBody's Int user_id.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class JoinChannelContent(val user_id: String, val channel_id: String)
