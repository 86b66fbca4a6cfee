/*
 * Wraps a mutable list of ChatContent records in a BaseEntity subclass.
 */
package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.vcinemalibrary.base.BaseEntity

data class ChatHistory(val content: MutableList<ChatContent>) : BaseEntity() {
}
