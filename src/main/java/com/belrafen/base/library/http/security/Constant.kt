/*
 * Holds app type, app key and Aliyun UID as inline compile-time constants.
 */
package com.belrafen.base.library.http.security

/**
 * 常量
 */
object Constant {

    const val APP_TYPE = 1
    const val APP_KEY = "YOUR_APP_KEY"
    // 阿里云加密key
    const val ALI_UID = "YOUR_ALI_UID"

}
