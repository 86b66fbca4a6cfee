/*
 * Passes each request on unchanged and only rewrites a response served from OkHttp's cache, adding
 * an isFromCache header to it.
 */
package com.belrafen.base.library.http.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 标记本地缓存返回的响应：只来自缓存（没有访问网络）的响应带上 isFromCache: true
 */
class CacheInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A conditional hit revalidated over the network has both responses set, so it is not
        // tagged.
        if (response.networkResponse() == null && response.cacheResponse() != null) {
            return response.newBuilder().header("isFromCache", "true").build()
        }
        return response
    }
}
