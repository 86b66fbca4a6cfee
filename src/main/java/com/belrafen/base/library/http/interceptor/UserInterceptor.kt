/*
 * Adds a user_id header to every outgoing request, reading the id from NetLibrary when each
 * request is intercepted, then passes the rebuilt request down the chain.
 */
package com.belrafen.base.library.http.interceptor

import com.belrafen.base.library.NetLibrary
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UserInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //添加user_id请求头
        val userId = NetLibrary.getUserId()
        val request =
            chain.request().newBuilder().addHeader("user_id", userId.toString()).build()
        return chain.proceed(request)
    }
}
