/*
 * A singleton whose only state is the user id: initWebSecurity sets it and avmpSign reads it. A
 * fresh Mac is made for each signature, so concurrent calls share no Mac.
 */
package com.belrafen.base.library.http.security

import android.content.Context
import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 请求体签名（请求头 wToken）：HmacSHA256(用户id + 请求体)，密钥为 Constant.ALI_UID，结果 Base64
 */
class AliWebSecurityManager private constructor() {

    companion object {
        private val instance = AliWebSecurityManager()

        fun getInstance(): AliWebSecurityManager {
            return instance
        }
    }

    @Volatile
    private var userId: Int? = null

    /**
     * Binds the signer to the current user; avmpSign gives null until this has run.
     */
    fun initWebSecurity(context: Context, userId: Int) {
        this.userId = userId
    }

    fun avmpSign(content: String): String? {
        // For example, user 42 signing "{}" hashes the bytes of "42{}", with no separator between
        // id and content; NO_WRAP keeps the Base64 on one line.
        val user = userId ?: return null
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(Constant.ALI_UID.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val sign = mac.doFinal((user.toString() + content).toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(sign, Base64.NO_WRAP)
    }
}
