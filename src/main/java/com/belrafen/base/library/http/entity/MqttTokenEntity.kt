/*
 * Gson target that keeps only the token field of a response.
 */
package com.belrafen.base.library.http.entity

/**
 * mqtt 连接密码
 */
class MqttTokenEntity {
    var token: String? = null
}
