/*
 * Gson target that keeps only the cid field, null when absent.
 */
package com.belrafen.base.library.http.entity

/**
 * 设备领取的 cid
 */
class OAuthCidEntity {
    var cid: String? = null
}
