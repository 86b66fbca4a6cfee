/*
 * Provides the shared Retrofit Request service and the common failure handler used by callbacks.
 * The service is built once, from NetLibrary's API base URL, when this file's facade class is
 * first loaded. dealFailure prints and logs every throwable. For an ApiException it passes the
 * errorCode to DealErrorCodeManager unless the code is exempt or another error was dispatched less
 * than three seconds before. It returns that errorCode, or null for any other throwable.
 */
@file:JvmName("HttpUtilForRetrofitKt")

package com.belrafen.cinema.pad.network

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.base.library.NetLibrary
import com.belrafen.base.library.http.HttpManager
import com.belrafen.base.library.http.converter.ApiException
import com.belrafen.cinema.pad.activity.home.HomeNewFragment
import com.belrafen.cinema.pad.activity.home.YoungModelHomeActivity
import com.belrafen.cinema.pad.utils.error_code.DealErrorCodeManager
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal

/**
 * 接口请求服务实例
 */
private val ApiServiceInstance: Request = HttpManager.getRetrofitInstance(Request::class.java, NetLibrary.getApiBaseUrl())

/**
 * Each call returns the same service instance.
 */
fun getApiServiceInstance(): Request = ApiServiceInstance

/**
 * 处理接口回调失败的情况
 * @param throwable 当前回调异常信息
 * @param url 当前请求的地址
 * @return 接口异常后的错误Code
 */
fun dealFailure(throwable: Throwable, url: String? = null): String? {
    throwable.printStackTrace()
    when (throwable) {
        is ApiException -> {
            BelrafenLogUtil.d("HttpLogDetail", "HttpManager,error:" + throwable.errorCode)
            val errorCode = throwable.errorCode
            when (errorCode) {
                "270105000000",
                "190210000000" -> {
                    // 这两个错误码不做统一的错误处理
                }
                else -> {
                    if (errorCode == "131501900009") {
                        HomeNewFragment.isDeviceLimit = true
                        YoungModelHomeActivity.isDeviceLimit = true
                    }

                    // The throttle state lives in the PumpkinGlobal singleton, so it is shared
                    // across all requests. The current time is stored on every call, but the last
                    // time advances only when an error is dispatched.
                    PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis()
                    // A last time of 0 means nothing has been dispatched yet, so the first error
                    // always goes through. For example, with errors at 1000 ms and 3500 ms only
                    // the first is dispatched, while one at 4100 ms is dispatched because 3100 >
                    // 3000.
                    if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > (3 * 1000) || PumpkinGlobal.getInstance().mCallbackLastTime == 0L) {
                        PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime
                        DealErrorCodeManager.dealError(errorCode, throwable.message ?: "", url)
                    }
                }
            }
            // Exempt codes still return their code, so callers can react to them even though no
            // global handling ran.
            return errorCode
        }
        else -> BelrafenLogUtil.e("HttpLogDetail", "HttpManager,error:" + throwable.message)
    }
    // Any error other than ApiException, such as a network exception, yields null here.
    return null
}
