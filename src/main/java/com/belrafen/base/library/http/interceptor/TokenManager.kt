/*
 * Holds process-wide token state shared by TokenInterceptor and HeaderInterceptor: the access
 * token, the user id it was issued for, and the verify info used for signing. getTokenFromServer
 * makes a blocking request and passes any 2xx response to saveToken, which fills that state.
 * Results come back as TokenResult rather than exceptions, except for network errors.
 */
package com.belrafen.base.library.http.interceptor

import com.belrafen.base.library.NetLibrary
import com.belrafen.base.library.getOAuthApiServiceInstance
import com.belrafen.base.library.http.entity.BaseEntity
import com.belrafen.base.library.http.entity.OAuthTokenEntity
import com.belrafen.base.library.http.exception.TokenException
import com.belrafen.base.library.util.ServerDateUtils
import java.io.IOException
import retrofit2.Response

/**
 * 管理Token
 */
object TokenManager {

    var token: String? = ""
    /**
     * 0 until the first successful save; isHasToken compares it with the current user id.
     */
    var tokenBindUserId: Int = 0
    var verifyInfo: String? = ""

    /**
     * 获取token，并返回结果
     */
    fun getTokenFromServer(): TokenResult {
        val call: Response<BaseEntity<OAuthTokenEntity>>
        call = try {
            // Blocking call on the caller's thread.
            getOAuthApiServiceInstance().getToken().execute()
        } catch (e: IOException) { //一般是网络异常导致
            throw TokenException(e)
        }
        // 请求成功,解析数据
        return if (call.isSuccessful) {
            saveToken(call)
        } else {
            // A non-2xx status returns code 190410000000 with the HTTP status as the message; for
            // example, 500 becomes errorMessage "500".
            TokenResult(false, "190410000000", call.code().toString())
        }
    }

    /**
     * 判断内存中是否存在当前用户的token
     */
    fun isHasToken(): Boolean {
        // A token saved for another user counts as missing. For example, if it is bound to 0 and
        // the user id is now 42, isHasToken returns false and forces a new fetch.
        if (NetLibrary.getUserId() != tokenBindUserId)
            return false
        // token在内存中
        if (token.isNullOrEmpty() || verifyInfo.isNullOrEmpty())
            return false
        return true
    }

    /**
     * 保存申请到的token
     */
    fun saveToken(response: Response<BaseEntity<OAuthTokenEntity>>): TokenResult {

        val entity = response.body()
        entity?.let {
            // The server timestamp is passed on before content is checked, even when the response
            // carries no token.
            ServerDateUtils.verifyServerTime(entity.timestamp)
            entity.content?.let {
                token = it.token
                // Binds the token to whoever is the current user at save time.
                tokenBindUserId = NetLibrary.getUserId()
                verifyInfo = it.verify_info
                return TokenResult(true, "", "")
            }
            return TokenResult(false, entity.code, entity.message)
        }
        return TokenResult(false, "190410000000", "")
    }

    class TokenResult(isSuccess: Boolean, errorCode: String?, errorMessage: String?) {
        var isSuccess: Boolean = isSuccess
        /**
         * Null codes and messages become empty strings, so the ApiException built from them never
         * receives null.
         */
        var errorCode = errorCode ?: ""
        var errorMessage = errorMessage ?: ""
    }

}
