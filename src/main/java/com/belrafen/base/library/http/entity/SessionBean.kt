/*
 * Gson target with one session_id field that stays null when absent.
 */
package com.belrafen.base.library.http.entity

/**
 * 会话 id
 */
class SessionBean {
    var session_id: String? = null
}
