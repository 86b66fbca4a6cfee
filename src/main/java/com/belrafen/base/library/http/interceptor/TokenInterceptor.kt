/*
 * Makes sure a token exists before each request and retries once when the server reports the token
 * as invalid. TokenManager holds the shared token state: isHasToken is checked before sending, and
 * text responses are inspected for error_code afterwards. Failed token fetches surface as
 * ApiException, and network errors during a fetch surface as TokenException.
 */
package com.belrafen.base.library.http.interceptor

import com.belrafen.base.library.http.converter.ApiException
import com.belrafen.base.library.http.entity.BaseEntity
import com.belrafen.base.library.util.GsonInstance
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * token的校验和热更新
 */
class TokenInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val url = request.url().toString()
        val hasToken = TokenManager.isHasToken()

        // These bootstrap endpoints run without any token check.
        if( url.contains("soft/getNewApp/") ||
            url.contains("conf_v3") ||
            url.contains("session/apply_session") ||
            url.contains("device/device_info")){
            return chain.proceed(request)
        }

        //没有token，则先获取token
        if (!hasToken && !request.url().toString().contains("apply_api_token")) {
            // The apply_api_token request is excluded here and below, so fetching a token never
            // depends on already having one.
            val tokenResult = TokenManager.getTokenFromServer()
            if (!tokenResult.isSuccess) {
                //领token失败，根据error_code提示UI操作
                throw ApiException(tokenResult.errorCode,tokenResult.errorMessage)
            }
        }

        val response = chain.proceed(request)
        //如果有token，被踢了，重新申请
        if (response.isSuccessful && !request.url().toString().contains("apply_api_token")) {
            // 请求成功后判断
            val responseBody = response.body()
            responseBody ?: return response

            val mediaType = responseBody.contentType()
            // 如果是非文字类型，则直接返回
            if (mediaType == null || !mediaType.isText) return response
            // string() consumes the original body, so the text is wrapped in a new body and only
            // newResponse is returned on the normal path.
            val bodyString = responseBody.string() //解析复制
            // 获取一份新的responseBody
            val newBody = ResponseBody.create(mediaType, bodyString)
            val newResponse = response.newBuilder().body(newBody).build()
            //获取error_code
            val errorCode = try {
                val baseEntity =
                    GsonInstance.getGson().fromJson(bodyString, BaseEntity::class.java)
                //<!--code>190410000000</code><!--无效token-->
                baseEntity.error_code ?: ""
            } catch (e: Exception) {
                "0"
            }
            // A parse failure maps to "0" and a missing code to an empty string, so neither
            // triggers a retry. On this code, the token is fetched again and the same request is
            // sent once more; the retried response is returned without inspection.
            if (errorCode == "190410000000") {
                //领token
                val result = TokenManager.getTokenFromServer()
                if (!result.isSuccess) {
                    //领token失败，根据error_code提示UI操作
                    throw ApiException(result.errorCode,result.errorMessage)
                }
                // 重新发起请求
                return chain.proceed(request)
            }
            return newResponse
        }
        return response
    }
}
