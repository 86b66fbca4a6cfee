/*
 * Holds one entry's show_status flag with its name, url and type strings.
 */
package com.belrafen.cinema.pad.entity.live

data class AccustationConfig(
    val show_status: Boolean, val name: String,
    val url: String, val type: String
)
