/*
 * Bundles seven non-null String values, identifiers included, into one immutable data object.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class GetShareKeyBody(
        val movie_id: String,
        val comment_id: String,
        val web_url: String,
        val channel_id: String,
        val share_type: String,
        val share_user_id: String,
        val activity_id: String,
)
