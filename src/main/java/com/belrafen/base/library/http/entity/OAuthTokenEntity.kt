package com.belrafen.base.library.http.entity

/**
 * 接口 token 与校验信息
 */
class OAuthTokenEntity {
    var token: String? = null
    var verify_info: String? = null
}
