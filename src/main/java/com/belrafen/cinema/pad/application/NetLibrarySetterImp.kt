package com.belrafen.cinema.pad.application

import com.belrafen.base.library.NetLibrary
import com.belrafen.base.library.http.HttpManager
import com.belrafen.base.library.util.SingleThreadExecutor
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters
import com.belrafen.vcinemalibrary.request.ApiControl
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * base_net API layer protocol implementation class
 */
class NetLibrarySetterImp : NetLibrary.DataSetter {

    /**
     * Get the platform that distinguishes the status
     */
    override fun platform(): Int = PumpkinParameters.platform

    /**
     * Basic link address
     */
    override fun getApiBaseUrl(): String = ApiControl.HTTP_SERVER

    /**
     * session_id
     */
    override fun getSessionId(): String = SPUtils.getInstance().getString("session_id")

    /**
     * Get cid stored locally
     */
    override fun getCidFromSp(): String = SPUtils.getInstance().getString("client_id")

    /**
     * Store cid to local
     */
    override fun setCidToSP(cid: String) {
        // Uses the same "client_id" key that getCidFromSp reads, so renaming the key in one place
        // only would make the stored cid unreadable.
        SPUtils.getInstance().saveString("client_id", cid)
    }

    /**
     * Get device ID
     */
    override fun getDeviceId(): String = UserInfoGlobal.getInstance().getmDeviceId()

    /**
     * Get user id
     */
    override fun getUserId(): Int = UserInfoGlobal.getInstance().getUserId()

    /**
     * 获取OAuth请求地址
     */
    override fun getOauthBaseUrl(): String = ApiControl.OAUTH_BASE_URL

    /**
     * Add interceptor
     */
    override fun addYourInterceptor(manager: HttpManager.Companion) {
        // No extra interceptors are added
    }

    /**
     * Whether to add the library's own interceptor
     */
    override fun addBelrafenInterceptor(): Boolean = true

    /**
     * Add network interceptor
     */
    override fun addYourNetInterceptor(manager: HttpManager.Companion) {
        // No extra network interceptors are added
    }

    /**
     * Whether to print the data for development and debugging
     */
    override fun openHttpLog(): Boolean = false


    /**
     * Whether traffic may be inspected through a proxy tool such as Charles
     */
    override fun canUseCharles(): Boolean = false

}

/**
 * Clears the HTTP cache on the single-thread executor
 */
fun clearHttpCache() {
    SingleThreadExecutor.submit(ClearCacheRunnable.instance)
}
