/*
 * The companion collects application and network interceptors in lists it creates on first use.
 * OkHttpInstance reads these lists once, when it builds its client, so they must be registered
 * before anything first touches the shared client. getRetrofitInstance builds an API proxy on that
 * client.
 */
package com.belrafen.base.library.http

import okhttp3.Interceptor

class HttpManager {

    companion object {

        var TAG: String = "HttpManager"
            private set

        internal var mInterceptors: MutableList<Interceptor>? = null
        internal var mNetWorkInterceptors: MutableList<Interceptor>? = null


        /**
         * 添加拦截器
         */
        fun addInterceptor(interceptor: Interceptor): HttpManager.Companion {
            // Creates the list on the first call; returning the companion lets calls be chained.
            var interceptors = mInterceptors ?: ArrayList()
            interceptors.add(interceptor)
            mInterceptors = interceptors
            return this
        }

        /**
         * 添加网络拦截器
         */
        fun addNetworkInterceptor(interceptor: Interceptor): HttpManager.Companion {
            var interceptors = mNetWorkInterceptors ?: ArrayList()
            interceptors.add(interceptor)
            mNetWorkInterceptors = interceptors
            return this
        }


        /**
         * Each call builds a new Retrofit instance.
         */
        fun <T> getRetrofitInstance(clazz: Class<T>, baseUrl: String): T{
            return RetrofitApiInstance(clazz,baseUrl).api
        }

    }
}
