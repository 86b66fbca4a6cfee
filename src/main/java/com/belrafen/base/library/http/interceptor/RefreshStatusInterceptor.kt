/*
 * Turns the refresh_status query parameter into cache headers. "1" allows a cached copy for
 * 2592000 seconds (30 days). Any other value forces revalidation, while Response_Cache tells
 * NetCacheInterceptor to store the result for 30 days. Without the parameter, the request is
 * unchanged.
 */
package com.belrafen.base.library.http.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 根据Refresh值判断刷新状态（一个月内有效）
 */
class RefreshStatusInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val refreshStatus = request.url().queryParameter("refresh_status")
        return if (null != refreshStatus) {
            request = if ("1" == refreshStatus) request.newBuilder()
                .header("Cache-Control", "max-age=2592000")
                .build() else request.newBuilder()
                .header("Cache-Control", "no-cache,max-age=2592000")
                .header("Response_Cache", "max-age=2592000")
                .build()
            chain.proceed(request)
        } else chain.proceed(request)
    }
}
