/*
 * Holds owner fields as plain strings, including user_id, which is not numeric.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class ChannelOwner(
    val user_id: String,
    val user_name: String,
    val user_gender: String,
    val widget_url: String
)
