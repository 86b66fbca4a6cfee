/*
 * Carries the acting user id, the channel id and the id of the user to remove.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class RemoveUserBody(
    val user_id: Int,
    val channel_id: String,
    val remove_user_id: Int
) {
}
