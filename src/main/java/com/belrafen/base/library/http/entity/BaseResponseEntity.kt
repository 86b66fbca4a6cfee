/*
 * Decodes only error_code, and Gson skips any other envelope fields.
 */
package com.belrafen.base.library.http.entity

/**
 * 只读取返回码的响应
 */
class BaseResponseEntity {
    var error_code: String? = null
}
