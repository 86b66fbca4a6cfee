/*
 * Builds the OkHttpClient that the library shares, once, on first access. It sets timeouts, a disk
 * cache, TLS through a trust manager that delegates server checks to the platform default and logs
 * date failures, NetLibrary-gated interceptors, those registered in HttpManager, an optional
 * no-proxy selector and a body logger. Callers reach the client through mOkHttpClient.
 */
package com.belrafen.base.library.http

import cn.belrafen.base.util_lib.LogUtil
import cn.belrafen.base.util_lib.logE

import com.belrafen.base.library.NetLibrary
import com.belrafen.base.library.http.interceptor.CacheInterceptor
import com.belrafen.base.library.http.interceptor.CidInterceptor
import com.belrafen.base.library.http.interceptor.HeaderInterceptor
import com.belrafen.base.library.http.interceptor.HttpLoggingInterceptor
import com.belrafen.base.library.http.interceptor.NetCacheInterceptor
import com.belrafen.base.library.http.interceptor.RefreshStatusInterceptor
import com.belrafen.base.library.http.interceptor.TokenInterceptor
import com.belrafen.base.library.http.interceptor.UserInterceptor
import com.belrafen.base.library.util.getBelrafenCacheDirPath

import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Okhttp 实现的单例
 */
internal object OkHttpInstance {
    /**
     * Assigned in init below; only the mOkHttpClient setter replaces it.
     */
    private var client: OkHttpClient

    private val trustManager: X509TrustManager = object : X509TrustManager {
        private val defaultTrustManager: X509TrustManager?

        init {
            // A factory initialised with a null KeyStore uses the platform's default CA trust
            // store.
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            defaultTrustManager = findX509TrustManager(trustManagers)
        }

        // Returns the first X509TrustManager among the managers, or null if there is none.
        private fun findX509TrustManager(managers: Array<TrustManager>): X509TrustManager? =
            managers.find { it is X509TrustManager } as X509TrustManager?

        override fun checkClientTrusted(
            chain: Array<X509Certificate>?,
            authType: String?
        ) {
        }

        override fun checkServerTrusted(
            chain: Array<X509Certificate>?,
            authType: String?
        ) {
            if (NetLibrary.canUseCharles()) {
                //如果是抓包环境，直接跳过证书验证
                return
            }
            // A null chain and an empty chain both throw IllegalArgumentException.
            if (chain == null) {
                throw java.lang.IllegalArgumentException("checkServerTrusted:x509Certificate array isnull")
            } else if (!chain.isNullOrEmpty()) {
                try {
                    defaultTrustManager?.checkServerTrusted(chain, authType)
                } catch (e: Exception) {
                    // Walks the cause chain so a nested date error is still found; an expired or
                    // not-yet-valid certificate, in either package, is logged and the original is
                    // rethrown, while any other failure is rethrown wrapped in a new Exception.
                    var throwable: Throwable? = e
                    while (throwable != null) {
                        if (throwable is CertificateNotYetValidException
                            || throwable is CertificateExpiredException
                            || throwable is javax.security.cert.CertificateNotYetValidException
                            || throwable is javax.security.cert.CertificateExpiredException
                        ) {
                            logE("证书验证出错,时间校验失败")
                            throw e
                        } else {
                            throwable = throwable.cause
                        }
                    }
                    e.printStackTrace()
                    throw Exception(e)
                }
            } else {
                throw java.lang.IllegalArgumentException("checkServerTrusted: X509Certificate is empty")
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    /**
     * Builds a TLS context with only the given trust manager and no key managers, so no client
     * certificate is offered.
     */
    private fun createSslContext(manager: X509TrustManager): SSLContext {
        val trustAllCerts = arrayOf<TrustManager>(manager)
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustAllCerts, SecureRandom())
        return sslContext
    }

    init {
        val builder = OkHttpClient.Builder()
        // 20 * 1000 ms gives 20 seconds for each timeout.
        builder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS) // 设置连接超时
        builder.readTimeout(20 * 1000, TimeUnit.MILLISECONDS) // 设置读取超时
        // The cache goes in the net subfolder of the library cache directory, capped at 10 * 1024
        // * 1024 = 10,485,760 bytes.
        val files: String = getBelrafenCacheDirPath() + "/net"

        if (files.isNotEmpty()) {
            val file = File(files)
            builder.cache(Cache(file, 10 * 1024 * 1024)) // 设置缓存文件和大小 10m
        }


        //设置信任的证书
        builder.sslSocketFactory(createSslContext(trustManager).socketFactory, trustManager)
        //私有拦截器
        if (NetLibrary.addBelrafenInterceptor()) {
            //获取 cid 拦截器
            builder.addInterceptor(CidInterceptor())
            // Application interceptors run in the order added, so this block runs before
            // HttpManager's interceptors and before the logger.
            builder.addInterceptor(UserInterceptor())
            //获取本地缓存拦截器
            builder.addInterceptor(CacheInterceptor())
            //添加刷新状态拦截器
            builder.addInterceptor(RefreshStatusInterceptor())
            //获取鉴权token拦截器（token失效时重发请求，只能在应用拦截器中再次proceed）
            builder.addInterceptor(TokenInterceptor())
            // Network interceptors run only when a request reaches the network, so responses
            // served from the cache skip them.
            builder.addNetworkInterceptor(HeaderInterceptor())
            builder.addNetworkInterceptor(NetCacheInterceptor())

        }

        //外部拦截器
        val mInterceptors = HttpManager.mInterceptors
        // Interceptors registered in HttpManager after this point never reach the client.
        mInterceptors?.forEach {
            builder.addInterceptor(it)
        }

        //外部网络拦截器
        val mNetWWorkInterceptors = HttpManager.mNetWorkInterceptors
        mNetWWorkInterceptors?.forEach {
            builder.addNetworkInterceptor(it)
        }


        //是否配置成走Charles
        if (!NetLibrary.canUseCharles()) {
            // When canUseCharles() is false, every URI gets Proxy.NO_PROXY, so system proxy
            // settings are ignored.
            LogUtil.d("netlog", "skip proxy")
            builder.proxySelector(object : ProxySelector() {
                override fun select(uri: URI): List<Proxy> =
                    listOf(Proxy.NO_PROXY)

                override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {

                }

            })
        }

        if (NetLibrary.openHttpLog()) {
            // Being last among the application interceptors, it logs requests with all changes
            // made above, but not changes made by network interceptors.
            val logInterceptor = HttpLoggingInterceptor(HttpDetailLogger)
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY //设置日志打印级别
            builder.addInterceptor(logInterceptor)//添加okhttp请求体的日志拦截器
        }

        client = builder.build()
    }

    /**
     * 单例实现 okhttp
     * @return OkHttpClient
     */
    var mOkHttpClient: OkHttpClient
        get() = client
        set(value) {
            // Later readers such as cancellation and new RetrofitApiInstance objects see the new
            // client, while APIs built earlier keep the old one.
            client = value
        }
}
