/*
 * Plugs into HttpLoggingInterceptor as its Logger and passes each message unchanged to LogUtil at
 * debug level, holding no state.
 */
package com.belrafen.base.library.http

import cn.belrafen.base.util_lib.LogUtil

import com.belrafen.base.library.http.interceptor.HttpLoggingInterceptor

/**
 * 把网络日志写到 HttpLogDetail 标签下
 */
object HttpDetailLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtil.d("HttpLogDetail", message)
    }
}
