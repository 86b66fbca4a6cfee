package com.belrafen.base.library.http.interceptor

import com.belrafen.base.library.http.entity.BaseResponseEntity
import com.belrafen.base.library.util.GsonInstance
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class NetCacheInterceptor:Interceptor {

    private val tag = "belrafenInterceptor"

    private val charest = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originResponse = chain.proceed(request)
        val requestCacheControl = request.header("Cache-Control")
        if (request.cacheControl().noStore()){ //不存储
            return originResponse
        }//无缓存或者请求缓存不是200~299
        // Only requests carrying their own Cache-Control are candidates, and any status outside
        // 200 to 299 is never cached.
        if (requestCacheControl == null ||  200 > originResponse.code() || 299 < originResponse.code()) { //不缓存
            return originResponse.newBuilder().header("Cache-Control", "no-store").removeHeader("Pragma").build()
        }
        val body = originResponse.body() ?: return originResponse
        val contentType = body.contentType() ?: return originResponse //类型格式判断
        if (!contentType.isText){
            //为非文本
            return originResponse
        }
        val source = body.source()
        // Buffers the whole body and parses a clone, so the original body stays unread for the
        // caller.
        source.request(java.lang.Long.MAX_VALUE)
        val buffer = source.buffer()
        val contentLength = body.contentLength()
        // contentLength is -1 when unknown, so such bodies still reach the error_code check; only
        // a declared length of 0 is refused.
        if (0L != contentLength) {
            val response = try {
                GsonInstance.getGson().fromJson<BaseResponseEntity>(
                    buffer.clone().readString(charest),
                    BaseResponseEntity::class.java
                )
            } catch (e: RuntimeException) {
                null
            }
            // Unparseable JSON gives null here, and null or any code other than "0" counts as
            // failure.
            if (response?.error_code != "0") { //响应码失败
                return originResponse.newBuilder().header("Cache-Control", "no-store").removeHeader("Pragma").build()
            }
        } else { //无内容不缓存
            return originResponse.newBuilder().header("Cache-Control", "no-store").removeHeader("Pragma").build()
        }
        val response_cache = request.header("Response_Cache")
        // Response_Cache wins over the request's Cache-Control. For refresh_status other than 1,
        // the request says no-cache,max-age=2592000, but the response is stamped max-age=2592000.
        val cacheControl = if (!response_cache.isNullOrEmpty()) response_cache else requestCacheControl
        val user_id = request.header("user_id") ?: ""
        // The response echoes user_id and varies on it, so an HTTP cache keeps a separate entry
        // per user_id request header.
        return originResponse.newBuilder()
            .header("Cache-Control", cacheControl)
            .header("user_id", user_id)
            .header("Vary", "user_id")
            .removeHeader("Pragma")
            .build()
    }
}
