/*
 * Holds one chat message as fourteen non-null values; data-class equality and copy cover every
 * field.
 */
package com.belrafen.cinema.pad.entity.privatelive

/**
 * send_time is kept as a String, while gender, use_level and play_length are Ints.
 */
data class ChatContent(
        val content: String,
        val color: String,
        val user_id: Int,
        val name: String,
        val send_time: String,
        val head_portrait: String,
        val gender: Int,
        val use_level: Int,
        val widget_url: String,
        val bullet_screen_id: String,
        val type: String,
        val content_url: String,
        val phonetics_text: String,
        val play_length: Int
) {
}
