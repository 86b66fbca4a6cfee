/*
 * The fields mirror the server envelope, and code and message only read back error_code and
 * error_info.
 */
package com.belrafen.base.library.http.entity

/**
 * 接口统一返回格式
 */
open class BaseEntity<T> {
    var error_code: String? = null
    var error_info: String? = null
    var timestamp: String = ""
    var content: T? = null

    val code: String?
        get() = error_code

    val message: String?
        get() = error_info
}
