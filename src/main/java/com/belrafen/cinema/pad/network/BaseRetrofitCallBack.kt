/*
 * Routes each Retrofit result either to onSuccess or to a filtered failure path. onResponse treats
 * any status outside 200..299 as a failure by passing a new exception to onFailure, and it drops a
 * 2xx response with a null body after only logging it. onFailure calls requestFinish first, then
 * gets a code from dealFailure (empty when the error is not an ApiException). It stops silently
 * for code 270100000000 or when refresh_status=0; otherwise it passes the code to
 * onFailureWithErrorMessage. requestFinish runs only on the failure path.
 */
package com.belrafen.cinema.pad.network

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.cinema.pad.activity.home.HomeNewFragment
import com.belrafen.cinema.pad.activity.home.YoungModelHomeActivity

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseRetrofitCallBack<T> : Callback<T> {
    final override fun onFailure(call: Call<T>, throwable: Throwable) {
        requestFinish()
        var url = call.request().url().toString()
        val code = dealFailure(throwable, url) ?: ""

        // Returning here skips the subclass hook, but dealFailure has already done its global
        // handling for this code, since the code is not one of its exempt codes.
        if (code == "270100000000") {
            return
        }

        if (isSkipErrorRequest(call)) {
            return
        }

        // Both home screens are marked as device-limited before the subclass sees the error.
        if (code == "131501900009") {
            HomeNewFragment.isDeviceLimit = true
            YoungModelHomeActivity.isDeviceLimit = true
        }
        onFailureWithErrorMessage(code, call, throwable)
    }

    final override fun onResponse(call: Call<T>, response: Response<T>) {

        val code = response.code()
        // For example, a 304 or 404 falls outside 200..299 and becomes the message "request
        // response code is 404". That exception is not an ApiException, so dealFailure returns
        // null and the subclass receives an empty code.
        if (HttpURLConnection.HTTP_OK > code || 299 < code) {
            onFailure(call, IllegalStateException("request response code is $code"))
            BelrafenLogUtil.e("HttpLogDetail", "request error:http code is$code")
            return
        }

        val content = response.body()
        // A 2xx with no body ends here, and none of onSuccess, onFailure or requestFinish is
        // called.
        if (null == content) {
            BelrafenLogUtil.e("HttpLogDetail", "request error:content is null")
            return
        }

        onSuccess(call, response, content)
    }

    open fun onFailureWithErrorMessage(errorCode: String, call: Call<T>, throwable: Throwable) {

    }

    open fun requestFinish() {

    }

    abstract fun onSuccess(call: Call<T>, response: Response<T>, entity: T)

    private fun isSkipErrorRequest(call: Call<T>): Boolean {
        // Without a refresh_status parameter the error is not skipped, and only the exact value
        // "0" suppresses it.
        val queryValue = call.request().url().queryParameter("refresh_status") ?: return false
        return if ("0" == queryValue) true else false
    }
}
