/*
 * Builds one Retrofit instance per object over the shared OkHttp client, with Gson conversion and
 * RxJava2 call adaptation.
 */
package com.belrafen.base.library.http

import com.belrafen.base.library.http.converter.GsonConverterFactory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RetrofitApiInstance<T> constructor(clazz: Class<T>, baseUrl: String) {
    //接口类型,用于 retrofit.create(apiClass)
    private val apiClass: Class<T> = clazz

    /**
     * Built in the constructor, so the client is captured at that moment.
     */
    val api: T = Retrofit.Builder()
            .client(OkHttpInstance.mOkHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(apiClass)
}
