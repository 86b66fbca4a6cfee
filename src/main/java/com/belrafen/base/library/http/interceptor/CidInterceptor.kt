/*
 * Makes sure the device has a CID before a request is sent. Device-info and new-app URLs pass
 * straight through. Otherwise the cidReady flag, then CidManagerFactory.checkCid(), decide whether
 * a blocking CID fetch must succeed before the original request proceeds.
 */
package com.belrafen.base.library.http.interceptor

import com.belrafen.base.library.NetLibrary
import com.belrafen.base.library.cid.CidManagerFactory
import com.belrafen.base.library.getOAuthApiServiceInstance
import com.belrafen.base.library.http.converter.ApiException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @description CID的拦截器
 */
class CidInterceptor : Interceptor {

    //表示CID是否已经领取
    private var cidReady = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()
        when {
            //获取cid接口和获取版本属于特殊情况
            url.contains("device/device_info") || url.contains("soft/getNewApp/") -> return chain.proceed(request)

            //如果当前cid已经领过了，则走正常逻辑
            cidReady -> return chain.proceed(chain.request())

            //如果CID Manager中检查到CID已经存在则走正常逻辑
            CidManagerFactory.checkCid() -> {
                // Cached on this interceptor instance so later requests skip checkCid; nothing in
                // the shown code sets it back to false.
                cidReady = true
                return chain.proceed(chain.request())
            }

            else -> {

                // Blocking call on the interceptor's thread; an IOException from execute
                // propagates out of intercept. cidReady is not set on this path, so the next
                // request asks checkCid again.
                val callCid = getOAuthApiServiceInstance().getDevicesId(NetLibrary.getDeviceId()).execute()
                val cidEntity = callCid.body()
                if (callCid.isSuccessful && cidEntity != null) {
                    CidManagerFactory.getInstance().onGetIdSuccessFromService(cidEntity.cid)
                } else {
                    // A failed HTTP status or a null body aborts the request with this error, so
                    // it is not sent without a CID.
                    throw ApiException("999999999999", "cid get failure")
                }
                return chain.proceed(chain.request())
            }
        }
    }
}
